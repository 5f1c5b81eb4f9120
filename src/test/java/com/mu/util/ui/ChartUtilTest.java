/*
 * Renders a two-subplot combined chart off-screen so the panel holds layout info, then checks that
 * ChartUtil finds the subplot under a screen point and converts pixel positions and data lengths
 * with that subplot's axes. A point outside every data area must give null and zero results.
 */
package com.mu.util.ui;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class ChartUtilTest {

    /**
     * Subplot with an empty series and a y axis fixed to 0..maxY, so the mapping between pixels
     * and values is predictable.
     */
    private static XYPlot plot(double maxY) {
        NumberAxis range = new NumberAxis();
        range.setRange(0, maxY);
        return new XYPlot(new XYSeriesCollection(new XYSeries("s")), null, range, new XYLineAndShapeRenderer());
    }

    @Test
    public void pointOnCombinedPlotGivesSubplotValues() {
        NumberAxis domain = new NumberAxis();
        domain.setRange(0, 100);
        CombinedDomainXYPlot combined = new CombinedDomainXYPlot(domain);
        XYPlot top = plot(10), bottom = plot(1000);
        combined.add(top);
        combined.add(bottom);
        ChartPanel panel = new ChartPanel(new JFreeChart(combined));
        panel.setSize(600, 400);
        // Painting into an image fills the chart rendering info from which the data areas below
        // are read.
        panel.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());

        // Index 1 is the second subplot added, bottom, whose y axis spans 0 to 1000.
        Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(1).getDataArea();
        // A quarter of the way across the 0 to 100 domain is about 25; the vertical centre of 0 to
        // 1000 is about 500.
        Point p = new Point((int) area.getX() + (int) area.getWidth() / 4, (int) area.getCenterY());
        assertSame(bottom, ChartUtil.getPlotByPoint(panel, p));
        assertEquals(25, ChartUtil.x2val(panel, p), 1);
        assertEquals(500, ChartUtil.y2val(panel, p), 10);
        // Length 50 on a domain 100 wide is half the data-area width; 500 on 0 to 1000 is half its
        // height.
        assertEquals(area.getWidth() / 2, ChartUtil.len2x(panel, p, 50), 1e-6);
        assertEquals(area.getHeight() / 2, ChartUtil.len2y(panel, p, 500), 1e-6);

        Rectangle2D topArea = panel.getChartRenderingInfo().getPlotInfo().getSubplotInfo(0).getDataArea();
        Point q = new Point(p.x, (int) topArea.getCenterY());
        assertSame(top, ChartUtil.getPlotByPoint(panel, q));
        // Same x, but at the top subplot's centre the value is about 5 of its 0 to 10 range.
        assertEquals(5, ChartUtil.y2val(panel, q), 0.1);

        // The panel corner lies outside both data areas.
        Point outside = new Point(0, 0);
        assertNull(ChartUtil.getPlotByPoint(panel, outside));
        assertEquals(0, ChartUtil.x2val(panel, outside), 0);
        assertEquals(0, ChartUtil.y2val(panel, outside), 0);
        assertEquals(0, ChartUtil.len2x(panel, outside, 50), 0);
        assertEquals(0, ChartUtil.len2y(panel, outside, 50), 0);
    }
}
