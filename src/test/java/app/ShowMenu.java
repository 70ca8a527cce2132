package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.thebrokenrail.mtudining.activity.menu.MenuActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not a test (see README): serves the stand-in API, runs MenuActivity for the
 * day in -Dday=yyyy-MM-dd (default today), prints what the screen shows and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMenu {

    @Test
    public void show() throws Exception {
        HttpServer server = MenuScreenTest.startServer();
        try {
            String day = System.getProperty("day", "");
            // An empty or absent -Dday passes null, which the class comment gives as today.
            MenuActivity activity = MenuScreenTest.open(day.isEmpty() ? null : day);
            System.out.print("\n" + MenuScreenTest.screen(activity));
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; under NATIVE graphics mode draw()
            // puts real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist.
            File png = new File("target/menu.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            // Stopping with no delay frees the port even when opening or drawing throws.
            server.stop(0);
        }
    }
}
