/*
 * Default uncaught-exception handler that relaunches the app instead of reporting the error.
 */
package com.landelin.ygtool;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	final ApplicationEx app;

	CrashHandler(ApplicationEx app) {
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		app.restartApp();
	}

}
