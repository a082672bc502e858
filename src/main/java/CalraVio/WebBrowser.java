package CalraVio;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a page (a gene's URL in the MA tool) in the desktop's web browser, where the platform
 * provides one.
 */
class WebBrowser {

	WebBrowser() {
	}

	static void displayURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(new URI(url));
			else
				System.out.println("No web browser available to open " + url);
		} catch (Exception e) {
			System.out.println("Could not open " + url + ": " + e);
		}
	}
}
