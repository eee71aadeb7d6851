// Stand-in for Minecraft's MutableText (Minecraft can't be had here): literal or translatable
// text, translated through the en_us.json lang files that the resource manager serves.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraft.client.main.GameResources;

public class class_5250 implements class_2561 {
	private static Map<String, String> translations;

	private final String literal;
	private final String key;
	private final Object[] args;

	class_5250(String literal, String key, Object... args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	@Override
	public String getString() {
		if (literal != null) {
			return literal;
		}
		String pattern = translations().getOrDefault(key, key);
		Object[] values = new Object[args.length];
		for (int index = 0; index < args.length; index++) {
			values[index] = args[index] instanceof class_2561 text ? text.getString() : String.valueOf(args[index]);
		}
		try {
			// String.format accepts any Java specifier here, while Minecraft's translations accept
			// only %s and %n$s.
			return String.format(pattern, values);
		} catch (IllegalFormatException exception) {
			return pattern;
		}
	}

	@Override
	public String toString() {
		return getString();
	}

	private static synchronized Map<String, String> translations() {
		if (translations == null) {
			translations = new HashMap<>();
			// Only these two namespaces are read, where Minecraft loads the chosen language from
			// every namespace.
			for (String namespace : new String[]{"minecraft", "musicplayer"}) {
				GameResources.INSTANCE.method_14486(class_2960.method_60655(namespace, "lang/en_us.json")).ifPresent(resource -> {
					try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
						translations.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
					} catch (IOException ignored) {
					}
				});
			}
		}
		return translations;
	}
}
