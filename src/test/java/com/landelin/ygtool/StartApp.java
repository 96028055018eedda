package com.landelin.ygtool;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app from its launcher under Robolectric, with the stand-in
 * server, and prints each screen that shows.
 */
public class StartApp {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Run.class).wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void start() throws Exception {
			AppDriver app = new AppDriver();
			try {
				app.launch();
				System.out.println("screen: " + app.screen());
				while (app.next(10000) != null) {
					app.run(500);
					System.out.println("screen: " + app.screen());
					if (app.current instanceof com.landelin.ygtool.activity.all.NewGuideActivity) {
						app.finishGuide();
					}
				}
				System.out.println("requests answered by the stand-in: " + app.server.calls());
			} finally {
				app.stop();
			}
		}
	}
}
