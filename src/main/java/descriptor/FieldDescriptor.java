/*
 * Value object that pairs a name with a property map. Equality and hashing use both fields, so two
 * descriptors match only when their names and maps are equal. create returns a RequestBuilder
 * seeded with the name and 1, and createEmpty attaches an empty map.
 */
package descriptor;

import customtabs.RequestBuilder;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
	public final String name;
	public final Map       properties;

	public FieldDescriptor(String name, Map properties) {
		this.name = name;
		this.properties = properties;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof FieldDescriptor)) return false;
		FieldDescriptor other  = (FieldDescriptor) obj;
		String          name1 = other.name;
		return this.name.equals(name1) && this.properties.equals(other.properties);
	}

	@Override
	public final int hashCode() {
		// For example, name "a" and an empty map hash to 31 * 97 + 0 = 3007; a null name or map
		// throws NullPointerException here and in equals.
		return 31 * (this.name.hashCode() ) + this.properties.hashCode();
	}
	public static RequestBuilder create(String name) {
		return new RequestBuilder(name, 1);
	}


	public static FieldDescriptor createEmpty(String name) {
		return new FieldDescriptor(name, Collections.emptyMap());
	}

	@Override
	public final String toString() {
		// Only the map's values are printed, so two descriptors with different keys can print
		// alike.
		return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
	}
}
