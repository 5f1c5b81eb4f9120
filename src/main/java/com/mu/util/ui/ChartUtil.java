/*
 * Converts between mouse positions on a JFreeChart panel and data-space values or lengths. Each
 * method asks the panel's last rendering info which subplot contains the point. If the chart is a
 * CombinedDomainXYPlot, it picks the subplot with that index; otherwise it uses the single plot.
 * It then converts against that subplot's data area and axis edge. The results depend on the chart
 * having been drawn already. A point outside every subplot yields 0, or null from getPlotByPoint,
 * and that 0 looks the same as a real zero value.
 */
package com.mu.util.ui;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;

public class ChartUtil {

    public static double x2val(ChartPanel chPanel, Point p){
        XYPlot mainPlot = chPanel.getChart().getXYPlot();
        // getSubplotIndex returns -1 when the point lies in no subplot's area, for example on a
        // title or legend.
        int i=chPanel.getChartRenderingInfo().getPlotInfo().getSubplotIndex(p);
        if(i<0) return 0;

        // The data area excludes the axes and labels, so pixel positions are measured relative to
        // the region where the series are drawn.
        Rectangle2D plotArea = chPanel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(i).getDataArea();
        XYPlot plot=mainPlot;
        if(mainPlot instanceof CombinedDomainXYPlot){
            // The rendering-info index is used as a position in getSubplots, so the two orders are
            // assumed to match.
            plot=((CombinedDomainXYPlot) mainPlot).getSubplots().get(i);
        }

        // Turns the point's horizontal pixel into a domain value, and the axis edge tells the axis
        // which way it runs.
        return plot.getDomainAxis().java2DToValue(p.getX(), plotArea, plot.getDomainAxisEdge());
    }

    public static double len2x(ChartPanel chPanel, Point p,double len){
        XYPlot mainPlot = chPanel.getChart().getXYPlot();
        int i=chPanel.getChartRenderingInfo().getPlotInfo().getSubplotIndex(p);
        if(i<0) return 0;

        Rectangle2D plotArea = chPanel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(i).getDataArea();
        XYPlot plot=mainPlot;
        if(mainPlot instanceof CombinedDomainXYPlot){
            plot=((CombinedDomainXYPlot) mainPlot).getSubplots().get(i);
        }

        // Here the point only selects the subplot; len is a domain-axis length in data units and
        // is converted to a horizontal pixel distance.
        return plot.getDomainAxis().lengthToJava2D(len, plotArea, plot.getDomainAxisEdge());
    }


    public static double len2y(ChartPanel chPanel, Point p,double len){
        XYPlot mainPlot = chPanel.getChart().getXYPlot();
        int i=chPanel.getChartRenderingInfo().getPlotInfo().getSubplotIndex(p);
        if(i<0) return 0;

        Rectangle2D plotArea = chPanel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(i).getDataArea();
        XYPlot plot=mainPlot;
        if(mainPlot instanceof CombinedDomainXYPlot){
            plot=((CombinedDomainXYPlot) mainPlot).getSubplots().get(i);
        }

        // This is the vertical counterpart of len2x, scaling a data length on the range axis into
        // pixels.
        return plot.getRangeAxis().lengthToJava2D(len, plotArea, plot.getRangeAxisEdge());
    }


    public static double y2val(ChartPanel chPanel, Point p){
        XYPlot mainPlot = chPanel.getChart().getXYPlot();
        int i=chPanel.getChartRenderingInfo().getPlotInfo().getSubplotIndex(p);
        if(i<0) return 0;

        Rectangle2D plotArea = chPanel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(i).getDataArea();
        XYPlot plot=mainPlot;
        if(mainPlot instanceof CombinedDomainXYPlot){
            plot=((CombinedDomainXYPlot) mainPlot).getSubplots().get(i);
        }

        // The range axis edge takes care of orientation, since screen y grows downward while range
        // values usually grow upward.
        return plot.getRangeAxis().java2DToValue(p.getY(), plotArea, plot.getRangeAxisEdge());
    }

    public static XYPlot getPlotByPoint(ChartPanel chPanel,Point p){
        XYPlot mainPlot=chPanel.getChart().getXYPlot();
        int i=chPanel.getChartRenderingInfo().getPlotInfo().getSubplotIndex(p);
        // Unlike the converters, this method signals a point outside every subplot with null
        // instead of 0.
        if(i<0) return null;
        XYPlot plot=mainPlot;
        if(mainPlot instanceof CombinedDomainXYPlot){
            plot=((CombinedDomainXYPlot) mainPlot).getSubplots().get(i);
        }
        return plot;
    }


}
