package app.ui;

public abstract class StringIds {
	/**
	 * This is a single string id. It is non-final, so a run-time assignment changes what callers
	 * read.
	 */
	public static int appName = 0x7f0f001c;
}
