package org.n52.swe.common.types.simple;

import java.util.List;

/**
 * Holds lists of allowed tokens for a Category.
 */
public class AllowedTokens {
	private List<List<String>> tokenLists;

	public List<List<String>> getTokenLists() {
		return tokenLists;
	}

	public void setTokenLists(List<List<String>> tokenLists) {
		this.tokenLists = tokenLists;
	}
}
