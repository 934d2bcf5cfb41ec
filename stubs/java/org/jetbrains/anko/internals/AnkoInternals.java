// Stand-in for Anko's AnkoInternals (org.jetbrains.anko, not served here): starts an activity with
// the given extras. Only the member the app calls.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> p : params) {
            intent.putExtra(p.getFirst(), (Serializable) p.getSecond());
        }
        ctx.startActivity(intent);
    }
}
