package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Test helper: reaches the programs' private members and drives their windows as a user would.
 * A modal dialog blocks the thread that opens it, so handlers that open one run through later()
 * and the dialog is then found among the showing windows.
 */
public class Ui {

    public static Object get(Object target, String name) {
        try {
            for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(target);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalArgumentException(name);
    }

    private static Object invoke(Object target, String name, Object[] args) {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Calls a method on the event thread and returns its result. */
    public static Object call(Object target, String name, Object... args) {
        Object[] result = new Object[1];
        edt(() -> result[0] = invoke(target, name, args));
        return result[0];
    }

    /** Calls a method on the event thread without waiting, for one that opens a modal dialog. */
    public static void later(Object target, String name, Object... args) {
        EventQueue.invokeLater(() -> invoke(target, name, args));
    }

    public static void edt(Runnable r) {
        try {
            EventQueue.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        edt(() -> { });
    }

    public static Window window(Predicate<Window> test) {
        Window[] found = new Window[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && test.test(w)) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type, test);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Waits for an option pane and returns its message, leaving the pane open. */
    public static JOptionPane option() {
        Window w = window(x -> find(x, JOptionPane.class, p -> true) != null);
        return find(w, JOptionPane.class, p -> true);
    }

    /** Waits for an option pane, presses the button with the given text and returns the message. */
    public static String answer(String button) {
        JOptionPane pane = option();
        click(pane, button);
        return String.valueOf(pane.getMessage());
    }

    /** Presses a button; a modal dialog it opens keeps running while this returns. */
    public static void click(Container root, String text) {
        AbstractButton button = find(root, AbstractButton.class, b -> text.equals(b.getText()));
        EventQueue.invokeLater(button::doClick);
        edt(() -> { });
    }

    /** Sets the text of a dialog's text field. */
    public static void type(Object dialog, String field, String text) {
        edt(() -> ((javax.swing.text.JTextComponent) get(dialog, field)).setText(text));
    }

    /** Waits for a file chooser, picks the filter whose description starts as given, and approves the file. */
    public static void choose(File file, String filter) {
        Window w = window(x -> find(x, JFileChooser.class, p -> true) != null);
        JFileChooser chooser = find(w, JFileChooser.class, p -> true);
        edt(() -> {
            for (FileFilter f : chooser.getChoosableFileFilters()) {
                if (filter != null && f.getDescription().startsWith(filter)) {
                    chooser.setFileFilter(f);
                }
            }
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Starts an applet as examples/AppletHost.java does: in a window, init() then start() from this thread. */
    public static javax.swing.JFrame host(java.applet.Applet applet) {
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        edt(() -> {
            frame.pack();
            frame.setVisible(true);
        });
        return frame;
    }

    public static void disposeAll() {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
