/*
 * Launches the app through launch(), then records what is on screen: it writes the activity's
 * class name and its view tree to target/screen.txt, and a drawing of the decor view to
 * target/screen.png.
 */
package com.selnodex.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (not part of the normal test run): starts the ad server stand-in, launches
 * the program from its manifest and leaves target/screen.txt (view tree) and target/screen.png.
 * mvn -o -q -B test -pl 001_com -am -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram extends AppRun {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View decor = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter("target/screen.txt", "UTF-8")) {
            out.println(activity.getClass().getName());
            dump(decor, "", out);
        }
        // createBitmap throws if the width or height is 0, so the decor view must already be laid
        // out. NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Writes the tree depth first, one line per view, indenting each level by two spaces. For
     * example, a TextView with id title showing Hi at 0,0 in a 100x20 box prints: TextView #title
     * "Hi" [0,0 100x20]. Positions are relative to the parent.
     */
    private static void dump(View view, String indent, PrintWriter out) {
        // The check for a positive id leaves out View.NO_ID (-1), which has no resource entry name
        // to look up.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        out.println(indent + view.getClass().getSimpleName() + id + text + shown + " [" + view.getLeft() + ","
                + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
