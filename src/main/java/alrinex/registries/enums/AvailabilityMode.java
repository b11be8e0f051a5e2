/*
 * Two-state mode; isWhitelist is true only for WHITELIST and false for BLACKLIST.
 */
package alrinex.registries.enums;

public enum AvailabilityMode {
	BLACKLIST, WHITELIST;

	public boolean isWhitelist() {
		return this == WHITELIST;
	}
}
