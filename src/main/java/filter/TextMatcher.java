/*
 * Decides whether text matches for an executor. Either argument being null gives false; otherwise
 * the result is true, because isValid always returns true.
 */
package filter;

import app.action.ActionExecutor;

public class TextMatcher {
	public boolean matches ( String text, ActionExecutor executor ) {
		if ( executor == null || text == null ) {
			return false;
		}

		if ( ( executor.getUser() != null ) && ( executor.getUser().accepts( text ) ) ) {
			return true;
		}

		return isValid( text );

	}
	
	private boolean isValid( String text ) {
		// Always reports the text as valid.
		return true;
	}
}
