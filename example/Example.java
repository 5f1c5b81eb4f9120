// Example: a program that keeps a few notes in an embedded database file with BaseEmbeddedDAO.
// Run it as the README says; the argument is the database file.

import java.util.Arrays;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import com.mu.db.jpa.criteria.Counter;
import com.mu.db.jpa.criteria.Filter;
import com.mu.db.jpa.dao.BaseEmbeddedDAO;
import com.mu.util.ReflectionUtil;

public class Example {

    @Entity
    public static class Note {
        @Id @GeneratedValue
        private Long id;
        private String text;
        private int priority;

        public Note() {}

        public Note(String text, int priority) {
            this.text = text;
            this.priority = priority;
        }

        public Long getId() { return id; }
        public String getText() { return text; }
        public int getPriority() { return priority; }
    }

    public static void main(String[] args) {
        BaseEmbeddedDAO.init(args[0]);
        String note = Note.class.getName();
        // Clears notes left by an earlier run on the same file, so the count below covers only
        // this run.
        BaseEmbeddedDAO.removeAll(Note.class);

        Note call = new Note("call Ann", 1);
        BaseEmbeddedDAO.insert(Arrays.asList(new Note("buy milk", 2), call, new Note("water plants", 3)));
        BaseEmbeddedDAO.update(em -> em.createQuery("update " + note + " o set o.priority = 5 where o.text = 'buy milk'"));
        BaseEmbeddedDAO.remove(call);

        // Sorted by priority: after the update and removal this prints "water plants" (3) before
        // "buy milk" (5).
        Filter all = em -> em.createQuery("select o from " + note + " o order by o.priority");
        for (Object o : BaseEmbeddedDAO.get(all)) System.out.println(ReflectionUtil.toString(o));
        Counter count = em -> em.createQuery("select count(o) from " + note + " o");
        // Two of the three inserted notes remain, so this prints "2 notes".
        System.out.println(BaseEmbeddedDAO.count(count) + " notes");
    }
}
