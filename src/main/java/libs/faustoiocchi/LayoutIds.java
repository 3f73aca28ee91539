/*
 * Fixed layout id that ActivityCheckVersion uses as its content view.
 */
package libs.faustoiocchi;

public final class LayoutIds {

	/** R.layout.activity_check_version */
	public final static int activity_check_version = 2130903063;

}
