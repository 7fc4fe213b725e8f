package com.j256.ormlite.logger;

/**
 * Logging facade with levels.
 */
public interface Log {

	/**
	 * Level of logging to output.
	 */
	public enum Level {
		TRACE(1), DEBUG(2), INFO(3), WARNING(4), ERROR(5), FATAL(6),
		;
		/**
		 * Numeric severity, rising from TRACE(1) to FATAL(6); isEnabled compares only this number.
		 */
		public int a;

		private Level(int a) {
			this.a = a;
		}

		/**
		 * Return whether the level is enabled for the {@link Level} passed in.
		 */
		public boolean isEnabled(Level level) {
			// A level is enabled when the queried level is at least as severe as this one:
			// DEBUG(2) enables WARNING(4), since 2 <= 4, but not TRACE(1).
			return (a <= level.a);
		}
	}

	/**
	 * Output a log message at the given level.
	 */
	public void a(Level level, String msg);

	/**
	 * Output a log message with a throwable at the given level.
	 */
	public void a(Level level, String msg, Throwable t);

	/**
	 * Return true if the passed in level is enabled.
	 */
	public boolean a(Level level);
}
