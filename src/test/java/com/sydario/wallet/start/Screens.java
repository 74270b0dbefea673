package com.sydario.wallet.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** What the app shows under Robolectric: the texts of its Compose screens, and their picture. */
public final class Screens {
    private Screens() {
    }

    /**
     * Lets the app run for the given time: the main looper's clock and the background threads.
     * Meanwhile frames come every 16 ms of the looper's clock, as on a device: with Robolectric's
     * own frames (one runs as soon as it is asked for, moving the clock on) a screen that keeps
     * asking for frames, such as an open DropdownMenu, never lets the looper go idle.
     */
    public static void run(long millis) {
        java.time.Duration frameDelay = ShadowChoreographer.getFrameDelay();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        try {
            for (long t = 0; t < millis; t += 50) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } finally {
            // Frames go on until none is asked for (for at most a second more), so that none is
            // left waiting for a clock that the next test resets; then Robolectric's frames are
            // back. (A screen that never stops, an open menu, stays on the 16 ms frames.)
            for (int i = 0; i < 60 && ShadowChoreographer.getNextVsyncTimeNanos() != 0; i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            }
            if (ShadowChoreographer.getNextVsyncTimeNanos() == 0) {
                ShadowChoreographer.setPaused(false);
                ShadowChoreographer.setFrameDelay(frameDelay);
            }
        }
    }

    /** The texts on screen, in drawing order, from every Compose root of the activity's windows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, texts);
        }
        return texts;
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name);
            if (view != null && !roots.contains(view)) {
                roots.add(view);
            }
        }
        return roots;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof ViewRootForTest) {
            RootForTest root = (RootForTest) view;
            // Lays out what changed since the last frame, so that the semantics are current.
            root.measureAndLayoutForTest();
            walk(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void walk(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            texts.add(config.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        }
        for (SemanticsNode child : node.getChildren()) {
            walk(child, texts);
        }
    }

    /** Clicks the nearest clickable node that shows the text (or is its ancestor); false if none. */
    public static boolean click(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            if (shows(node, text)) {
                for (SemanticsNode n = node; n != null; n = n.getParent()) {
                    if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                        AccessibilityAction<Function0<Boolean>> action =
                                n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                        action.getAction().invoke();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Types the text into the index-th editable field on screen (0 is the first); false if none. */
    public static boolean type(Activity activity, int index, String text) {
        int i = 0;
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()) && i++ == index) {
                AccessibilityAction<Function1<AnnotatedString, Boolean>> action =
                        node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
                action.getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList()));
                return true;
            }
        }
        return false;
    }

    /** Drags the index-th slider on screen (0 is the first) to the value; false if none or it is disabled. */
    public static boolean slide(Activity activity, int index, float value) {
        int i = 0;
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetProgress()) && i++ == index) {
                if (node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
                    return false;
                }
                AccessibilityAction<Function1<Float, Boolean>> action =
                        node.getConfig().get(SemanticsActions.INSTANCE.getSetProgress());
                return action.getAction().invoke(value);
            }
        }
        return false;
    }

    private static boolean shows(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) {
                    return true;
                }
            }
        }
        return config.contains(SemanticsProperties.INSTANCE.getContentDescription())
                && config.get(SemanticsProperties.INSTANCE.getContentDescription()).contains(text);
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (View root : roots(activity)) {
            nodes(root, nodes);
        }
        return nodes;
    }

    private static void nodes(View view, List<SemanticsNode> nodes) {
        if (view instanceof ViewRootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            addAll(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                nodes(group.getChildAt(i), nodes);
            }
        }
    }

    private static void addAll(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            addAll(child, nodes);
        }
    }

    /** Saves a picture of the activity's window as a PNG. */
    public static void save(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Draws the activity's window once, off screen. Compose measures and places what changed when
     * it is drawn (a Scaffold composes its slots only then), and Robolectric's frames don't draw.
     */
    public static void draw(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    /** Whether the nearest clickable node that shows the text is enabled; false if there is none. */
    public static boolean enabled(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            if (shows(node, text)) {
                for (SemanticsNode n = node; n != null; n = n.getParent()) {
                    if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                        return !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
                    }
                }
            }
        }
        return false;
    }

    /** Lets the app run until the text is on screen, for at most the given time; whether it is. */
    public static boolean waitFor(Activity activity, String text, long maxMillis) {
        for (long t = 0; t < maxMillis; t += 100) {
            if (texts(activity).contains(text)) {
                return true;
            }
            run(100);
            // Background threads get real time too.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return texts(activity).contains(text);
    }

    /** Whether a progress indicator (a spinner) shows. */
    public static boolean spinning(Activity activity) {
        for (SemanticsNode node : nodes(activity)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getProgressBarRangeInfo())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the screens, up to about 7.5 s, until no spinner shows; whether none shows. */
    public static boolean waitWhileSpinning(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50 && spinning(activity); i++) {
            run(100);
            Thread.sleep(50);
        }
        return !spinning(activity);
    }

    /**
     * Lets the screens finish what they scheduled. Call after each test that starts the activity:
     * a frame left pending stays in the UI dispatcher that the next test of the JVM shares.
     */
    public static void settle() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /**
     * The switch in the row that shows the text: the first switch after the text in drawing order
     * (a row draws its label before its switch); null if none.
     */
    public static SemanticsNode switchBy(Activity activity, String text) {
        boolean seen = false;
        for (SemanticsNode node : nodes(activity)) {
            if (!seen) {
                seen = shows(node, text);
            } else if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
                return node;
            }
        }
        return null;
    }

    /** Taps the switch in the row that shows the text; false if there is none. */
    public static boolean toggle(Activity activity, String text) {
        SemanticsNode node = switchBy(activity, text);
        if (node == null || !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return false;
        }
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        return true;
    }
}
