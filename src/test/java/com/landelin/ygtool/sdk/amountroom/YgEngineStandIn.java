package com.landelin.ygtool.sdk.amountroom;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the native drawing engine, libygdrawtool (the native methods of YgViewRender),
 * which is not in the tree. Every run under the host, the tests and the start command, has
 * Robolectric instrument sdk.amountroom and put this class where the native calls go
 * (src/test/resources/robolectric.properties); loading the library then does nothing.
 * <p>
 * Like the library, it holds one drawing for the process: JSON as the app loads and saves it,
 * {"rooms": [room...], "items": [...]}, a room {"name", "length", "width", "height" (mm),
 * "items": [...]}. ygLoad keeps the JSON it is handed, ygSave hands back the drawing as it holds
 * it, InsertRoom adds a room and selects it, Insert adds an item to the selection (or to the
 * drawing), ygSetSelected writes over the selection, RemoveSelection takes it out, Reset empties
 * all, and GetAllRoomsStatistics fills the JSON buffer with the figures of the rooms' boxes and
 * items. It draws nothing and hit-tests nothing (GL, touches, fonts and colours do nothing), so a
 * test picks with select() and plays the engine's callbacks on YgViewRender.
 */
@DoNotInstrument
@Implements(YgViewRender.class)
public class YgEngineStandIn {
	/** The statistics, keys as the engine spells them (StatisticsRunnable turns '-' into '_'). */
	private static final String[] KEYS = {"volume", "wall-area", "wall-net-area", "door-area", "window-area",
			"floor-area", "floor-perimeter", "ceil-perimeter", "ceil-height", "wireline-length",
			"cool-water-pipe-length", "warm-water-pipe-length", "door-number", "window-number", "switch-number",
			"socket-number", "wall-light-number", "cool-water-outlet-number", "warm-water-outlet-number",
			"cool-water-inlet-number", "warm-water-inlet-number", "floor-object-number", "floor-furniture-number",
			"floor-appliance-number"};
	private static final Object LOCK = new Object();
	private static final List<String> commands = new ArrayList<>();
	private static JsonObject drawing = new JsonObject();
	private static JsonObject selected;
	private static String buffer = "";
	private static String graph;

	/** Selects the room or item of that name or label, as a tap on it does; false if the drawing has none. */
	public static boolean select(String name) {
		synchronized (LOCK) {
			selected = find(drawing, name);
			return selected != null;
		}
	}

	/** The commands the app sent since the last Reset, each as "command param". */
	public static List<String> commands() {
		synchronized (LOCK) {
			return new ArrayList<>(commands);
		}
	}

	@Implementation
	protected void ygOpenGraph(String path) {
		synchronized (LOCK) {
			graph = path;
		}
	}

	@Implementation
	protected void ygLoad(String json) {
		synchronized (LOCK) {
			JsonObject loaded = object(json);
			drawing = loaded == null ? new JsonObject() : loaded;
			selected = null;
		}
	}

	@Implementation
	protected String ygSave() {
		synchronized (LOCK) {
			return drawing.toString();
		}
	}

	@Implementation
	protected String ygGetSelected() {
		synchronized (LOCK) {
			return selected == null ? "" : selected.toString();
		}
	}

	@Implementation
	protected void ygSetSelected(String json) {
		synchronized (LOCK) {
			JsonObject changed = object(json);
			if (selected != null && changed != null) {
				for (String key : new ArrayList<>(selected.keySet())) {
					selected.remove(key);
				}
				for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
					selected.add(e.getKey(), e.getValue());
				}
			}
		}
	}

	@Implementation
	protected String ygGetJsonBuffer() {
		synchronized (LOCK) {
			return buffer;
		}
	}

	@Implementation
	protected boolean ygInsertBlock(String url, String param) {
		synchronized (LOCK) {
			commands.add("InsertBlock " + url + " " + param);
			return true;
		}
	}

	@Implementation
	protected boolean ygCmd(String cmd, String param) {
		synchronized (LOCK) {
			JsonObject given = object(param);
			if ("Reset".equals(cmd)) {
				commands.clear();
				drawing = new JsonObject();
				selected = null;
				buffer = "";
			} else if ("InsertRoom".equals(cmd) && given != null) {
				list(drawing, "rooms", true).add(given);
				selected = given;
			} else if ("Insert".equals(cmd) && given != null) {
				list(selected == null ? drawing : selected, "items", true).add(given);
			} else if ("RemoveSelection".equals(cmd) && selected != null) {
				remove(drawing, selected);
				selected = null;
			} else if ("GetAllRoomsStatistics".equals(cmd)) {
				buffer = statistics();
			}
			commands.add(cmd + " " + param);
			return true;
		}
	}

	/**
	 * The whole plan's figures with each room's under "rooms" (its name as "lable"). A room's come
	 * from its box (length, width, height in mm, given in metres) less its doors and windows, and
	 * its items counted by type; the plan's are their sums (its ceiling height the highest room's)
	 * with the items placed outside rooms. Pipes and wires are not routed: their lengths are 0.
	 */
	private static String statistics() {
		JsonObject whole = figures(drawing);
		JsonArray rooms = new JsonArray();
		for (JsonElement r : list(drawing, "rooms", false)) {
			if (!r.isJsonObject()) {
				continue;
			}
			JsonObject room = figures(r.getAsJsonObject());
			for (String key : KEYS) {
				BigDecimal a = number(whole, key);
				BigDecimal b = number(room, key);
				whole.addProperty(key, plain("ceil-height".equals(key) ? a.max(b) : a.add(b)));
			}
			room.addProperty("lable", text(r.getAsJsonObject(), "name"));
			rooms.add(room);
		}
		whole.add("rooms", rooms);
		return whole.toString();
	}

	private static JsonObject figures(JsonObject room) {
		Map<String, BigDecimal> f = new LinkedHashMap<>();
		for (String key : KEYS) {
			f.put(key, BigDecimal.ZERO);
		}
		BigDecimal length = metres(room, "length");
		BigDecimal width = metres(room, "width");
		BigDecimal height = metres(room, "height");
		BigDecimal perimeter = length.add(width).multiply(BigDecimal.valueOf(2));
		f.put("volume", length.multiply(width).multiply(height));
		f.put("floor-area", length.multiply(width));
		f.put("floor-perimeter", perimeter);
		f.put("ceil-perimeter", perimeter);
		f.put("ceil-height", height);
		f.put("wall-area", perimeter.multiply(height));
		for (JsonElement e : list(room, "items", false)) {
			if (!e.isJsonObject()) {
				continue;
			}
			JsonObject item = e.getAsJsonObject();
			String type = text(item, "type");
			String count = ("light".equals(type) ? "wall-light" : type) + "-number";
			if (f.containsKey(count)) {
				f.put(count, f.get(count).add(BigDecimal.ONE));
			}
			if ("door".equals(type) || "window".equals(type)) {
				f.put(type + "-area", f.get(type + "-area").add(metres(item, "length").multiply(metres(item, "height"))));
			}
		}
		f.put("wall-net-area", f.get("wall-area").subtract(f.get("door-area")).subtract(f.get("window-area")));
		JsonObject out = new JsonObject();
		for (Map.Entry<String, BigDecimal> e : f.entrySet()) {
			out.addProperty(e.getKey(), plain(e.getValue()));
		}
		return out;
	}

	private static String plain(BigDecimal value) {
		return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
	}

	private static BigDecimal number(JsonObject o, String key) {
		try {
			return new BigDecimal(text(o, key));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private static BigDecimal metres(JsonObject o, String key) {
		return number(o, key).movePointLeft(3);
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
	}

	/** The array under key; with add, one is put there if there is none. */
	private static JsonArray list(JsonObject o, String key, boolean add) {
		if (!(o.get(key) instanceof JsonArray)) {
			if (!add) {
				return new JsonArray();
			}
			o.add(key, new JsonArray());
		}
		return o.getAsJsonArray(key);
	}

	private static JsonObject object(String json) {
		try {
			JsonElement e = new JsonParser().parse(json == null ? "" : json);
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (JsonParseException e) {
			return null;
		}
	}

	private static JsonObject find(JsonElement tree, String name) {
		if (tree.isJsonObject()) {
			JsonObject o = tree.getAsJsonObject();
			if (name.equals(text(o, "name")) || name.equals(text(o, "label"))) {
				return o;
			}
			for (Map.Entry<String, JsonElement> e : o.entrySet()) {
				JsonObject found = find(e.getValue(), name);
				if (found != null) {
					return found;
				}
			}
		} else if (tree.isJsonArray()) {
			for (JsonElement e : tree.getAsJsonArray()) {
				JsonObject found = find(e, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static boolean remove(JsonElement tree, JsonObject target) {
		List<JsonElement> children = new ArrayList<>();
		if (tree.isJsonArray()) {
			JsonArray a = tree.getAsJsonArray();
			for (int i = 0; i < a.size(); i++) {
				if (a.get(i) == target) {
					a.remove(i);
					return true;
				}
				children.add(a.get(i));
			}
		} else if (tree.isJsonObject()) {
			for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
				children.add(e.getValue());
			}
		}
		for (JsonElement child : children) {
			if (remove(child, target)) {
				return true;
			}
		}
		return false;
	}
}
