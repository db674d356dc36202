/*
 * Starts BranchActivity the way the launcher does, follows one screen it hands off to, then prints
 * that screen's shown texts and renders it to target/start.png. The main looper is idled after
 * each start so posted work has run and any started intent is queued before next reads it. The
 * NATIVE graphics mode makes drawing produce real pixels, so the saved image shows the screen.
 */
package com.belrito;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import com.belrito.base.activity.BranchActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The host's part of a start: launches the manifest's launcher, prints the visible texts, saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends TestSupport {
    @Test
    public void start() throws Exception {
        Activity screen = start(BranchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        idle();
        Intent next = next(screen);
        if (next != null) screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String line : text(root).split("\n")) if (!line.isEmpty()) System.out.println("  " + line);
        // Lays the tree out at exactly the bitmap's 1080 by 1920 size before drawing, whatever
        // size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
