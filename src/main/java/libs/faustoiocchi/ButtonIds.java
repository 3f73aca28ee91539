/*
 * Fixed view ids for the version screen's accept and cancel buttons.
 */
package libs.faustoiocchi;

public final class ButtonIds {

	/** R.id.button_accept */
	public final static int button_accept = 2131427407;
	/** R.id.button_cancel */
	public final static int button_cancel = 2131427406;

}
