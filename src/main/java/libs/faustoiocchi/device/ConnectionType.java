/*
 * Kinds of network link that NetworkUtils reports: none, Wi-Fi or mobile.
 */
package libs.faustoiocchi.device;

public enum ConnectionType {

	NONE, WIFI, EDGE2G3G
	
}
