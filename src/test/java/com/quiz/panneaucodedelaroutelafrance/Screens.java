package com.quiz.panneaucodedelaroutelafrance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Opens screens from real intents and reads them as a person would. */
final class Screens {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the lifecycle through to resumed, so the views and listeners exist as they
        // do on a device.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view and returns the intent of the screen that the click started, if any. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Takes the oldest unread started intent off Robolectric's queue. This is the click's own
        // start only while every earlier start has been read. It is null if nothing is queued.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colour a placeholder sign shows, from the drawable's name (panneau_rouge gives rouge). */
    static String colourOf(ImageView image) {
        // The resource id the drawable was loaded from, which gives its entry name.
        int id = shadowOf(image.getDrawable()).getCreatedFromResId();
        return image.getResources().getResourceEntryName(id).replace("panneau_", "");
    }
}
