// Stand-in for the host: Minecraft's registry of objects by name.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps names to objects both ways, with no numeric ids.
 */
public class RegistryNamespaced {
	private final Map<String, Object> byName = new HashMap<String, Object>();
	private final Map<Object, String> names = new HashMap<Object, String>();

	public void func_82595_a(String name, Object value) {
		byName.put(name, value);
		names.put(value, name);
	}

	public Object func_82594_a(String name) {
		return byName.get(name);
	}

	public String func_148750_c(Object value) {
		return names.get(value);
	}
}
