/*
 * Launches MainActivity on a 360 by 640 dp screen, prints the URL it opened and draws the whole
 * window into a PNG under target.
 */
package kr.co.talbevex.gravitybrowser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as the home screen would: mvn -q test -Dtest=StartApp. Prints the
 * page the browser opened and saves a picture of the screen as target/screen.png.
 */
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {
	@Test
	public void start() throws Exception {
		MainActivity activity = launch();
		WebView webView = activity.findViewById(R.id.CustomWebView);
		System.out.println("Opened " + webView.getUrl());

		View screen = activity.getWindow().getDecorView();
		// createBitmap throws for a zero width or height, so the window must already be laid out;
		// the qualifiers give it a size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or opening the stream fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as target/screen.png");
	}
}
