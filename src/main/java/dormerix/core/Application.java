package dormerix.core;

import dormerix.engine.EngineModule;
import dormerix.gameplay.AchievementPopup;
import dormerix.gameplay.Career;
import dormerix.gameplay.GameEngine;
import dormerix.gameplay.GameLoop;
import dormerix.graphics.Renderer;
import dormerix.system.ResourceLoader;
import dormerix.ui.Screen;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The start: the screen's size and texts, the frame clock, and the loop that loads the engine and
 * then runs it a frame at a time. The java.awt window that shows the screen image is a stand-in
 * for the device's screen.
 */
public class Application {
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public static Texts texts = new Texts();

    private static EngineModule engine;
    private static boolean loaded;
    private static long frameTime;
    /**
     * AWT listeners add on the event thread and the main loop polls, so the queue has to be
     * thread-safe.
     */
    private static final ConcurrentLinkedQueue<Object> input = new ConcurrentLinkedQueue<>();

    /**
     * @return a millisecond clock
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Starts the frame clock again, so that the time spent until now is not game time.
     */
    public static void resetClock() {
        frameTime = getTime();
    }

    /**
     * Tells the start that loading is over.
     */
    public static void finishLoading() {
        loaded = true;
    }

    /**
     * Sets the screen, loads the career, takes the level from args[0] (1 to 45, by default 1) and
     * readies the engine for loading.
     */
    public static void open(String[] args) {
        screenWidth = 480;
        screenHeight = 800;
        Career.load();
        GameLoop.level = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        // A second open, as the tests do, goes through loading again.
        loaded = false;
        engine = new GameEngine();
        engine.initialize();
        engine.reset();
    }

    /**
     * One frame: a loading step until loading is over, then the game's update and drawing.
     */
    public static void frame(long milliseconds) {
        if (!loaded) {
            engine.loadResource(ResourceLoader.DEFAULT);
            // loadResource ends loading by calling finishLoading; start runs on that frame only,
            // and that frame has no update.
            if (loaded) {
                engine.start();
            }
            return;
        }
        engine.updateTime(milliseconds);
        // Fetched after updateTime, so a screen the engine sets for the next frame is updated and
        // drawn this frame.
        Screen screen = Screen.current();
        screen.update((int) milliseconds);
        // The engine draws first, so the screen's bar and score land on top.
        engine.render();
        screen.draw();
        AchievementPopup.update();
    }

    /**
     * Hands a touch to the engine and to the current screen.
     */
    public static void touch(TouchEvent event) {
        engine.handleTouch(event);
        Screen.current().handleTouch(event);
    }

    /**
     * Hands a key to the engine and to the current screen.
     */
    public static void key(KeyEvent event) {
        engine.handleKey(event);
        Screen.current().handleKey(event);
    }

    public static void main(String[] args) throws InterruptedException {
        open(args);
        Frame window = new Frame("dormerix");
        Canvas canvas = new Canvas();
        canvas.setPreferredSize(new Dimension(screenWidth, screenHeight));
        // The loop below copies the screen image itself, so AWT repaints are not wanted.
        canvas.setIgnoreRepaint(true);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent event) {
                input.add(new TouchEvent(0, event.getX(), event.getY()));
            }

            public void mouseReleased(MouseEvent event) {
                input.add(new TouchEvent(1, event.getX(), event.getY()));
            }

            public void mouseDragged(MouseEvent event) {
                input.add(new TouchEvent(2, event.getX(), event.getY()));
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent event) {
                input.add(new KeyEvent(true, event.getKeyCode()));
            }

            public void keyReleased(java.awt.event.KeyEvent event) {
                input.add(new KeyEvent(false, event.getKeyCode()));
            }
        });
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                window.dispose();
            }
        });
        window.add(canvas);
        window.setResizable(false);
        window.pack();
        window.setVisible(true);
        // Without focus the canvas gets no key events.
        canvas.requestFocus();
        // Loading frames run back to back, with no sleep and no game time.
        while (!loaded) {
            frame(0);
        }

        while (window.isDisplayable()) {
            // All queued input is handled before the frame, in arrival order.
            for (Object event = input.poll(); event != null; event = input.poll()) {
                if (event instanceof TouchEvent) {
                    touch((TouchEvent) event);
                } else {
                    key((KeyEvent) event);
                }
            }
            // Game time is wall time since the last frame: a 16 ms sleep plus the work gives about
            // 17.
            long now = getTime();
            long milliseconds = now - frameTime;
            frameTime = now;
            frame(milliseconds);

            // getGraphics gives null while the canvas cannot be shown.
            Graphics graphics = canvas.getGraphics();
            if (graphics != null) {
                graphics.drawImage(Renderer.screen, 0, 0, null);
                graphics.dispose();
            }
            // At most about 60 frames a second.
            Thread.sleep(16);
        }
        // dispose in windowClosing is what ends the loop.
        System.exit(0);
    }
}
