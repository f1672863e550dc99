package org.n52.swe.common.types;

/**
 * Base of the SWE Common data components: the properties every component has.
 * 
 * @param <T>
 *            the component type itself.
 */
public abstract class AbstractDataComponent<T> {
	private String definition; // Optional
	private String description; // Optional
	private boolean fixed;
	private String[] names;

	/**
	 * Instantiates a new component without properties.
	 */
	public AbstractDataComponent() {
	}

	/**
	 * Instantiates a new component with its properties.
	 */
	public AbstractDataComponent(String definition, String description, boolean fixed, String[] names) {
		this.definition = definition;
		this.description = description;
		this.fixed = fixed;
		this.names = names;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getDescription() {
		return description;
	}

	public String[] getNames() {
		return names;
	}

	public boolean isFixed() {
		return fixed;
	}

	/**
	 * The component type, which the resolvers compare before they cast.
	 * 
	 * @return the class of this component.
	 */
	public Class<?> getEntityType() {
		return getClass();
	}
}
