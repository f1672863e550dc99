package org.n52.swe.common.types.simple;

import java.net.URI;

import org.n52.swe.common.types.AbstractDataComponent;

/**
 * Category component: a token, optionally restricted to allowed tokens or a code space.
 */
public class Category extends AbstractDataComponent<Category> {
	private final String value; // Optional
	private final AllowedTokens allowedTokens; // Optional
	private final URI codeSpace; // Optional

	public Category(String value, AllowedTokens allowedTokens, URI codeSpace) {
		this.value = value;
		this.allowedTokens = allowedTokens;
		this.codeSpace = codeSpace;
	}

	public String getValue() {
		return value;
	}

	public AllowedTokens getAllowedTokens() {
		return allowedTokens;
	}

	public URI getCodeSpace() {
		return codeSpace;
	}
}
