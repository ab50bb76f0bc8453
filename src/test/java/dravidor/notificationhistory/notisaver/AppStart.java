/*
 * main runs the single test through JUnitCore, prints each failure trace and sets the exit code.
 * start() hands the launcher to follow(), which builds every in-app screen that was started, each
 * from its own intent, and prints it; the last screen built is taken as the ad home. print() and
 * collect() turn a screen's visible view tree into the printed lines.
 */
package dravidor.notificationhistory.notisaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dravidor.notificationhistory.notisaver.adclass.LauncherActivity;

/**
 * Not a test: the app's start in Robolectric. It launches LauncherActivity as Android does, taps
 * Start on the ad home and prints each screen that opens with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The exit code is 0 only when the run succeeded, so a script can tell that the walk failed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity adHome = follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        System.out.println("-- tap Start");
        adHome.findViewById(R.id.iv_start).performClick();
        ShadowLooper.idleMainLooper();
        follow(adHome);
    }

    /** Opens the screens that the activity started, one after another, and returns the last. */
    private static Activity follow(Activity activity) {
        print(activity);
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as share or view intents, would leave the app, so
            // they are reported by their action and skipped.
            if (next.getComponent() == null) {
                System.out.println("-> outside the app: " + next.getAction());
                continue;
            }
            // Building the screen with its intent gives it the intent's extras, and setup() takes
            // it through create, start and resume, as the system would.
            activity = Robolectric.buildActivity(forName(next), next).setup().get();
            print(activity);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> forName(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The exception is rethrown unchecked, so an unknown class name stops the walk and
            // keeps its cause.
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + "\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so they print as bracketed text, and an ImageView prints only
        // when it has a content description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("  [").append(((TextView) view).getText()).append("]\n");
        else if (view instanceof ImageView && view.getContentDescription() != null)
            texts.append("  (image ").append(view.getContentDescription()).append(")\n");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
