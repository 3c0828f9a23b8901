/*
 * Reads R.java into a map from "type/name" to its hex number, kept in R.java's order, then
 * collects every resource defined under the res folders into a sorted set of "type/name" keys. It
 * writes three kinds of entry in order: an item declaring each id, a public entry for each defined
 * non-id resource that R.java numbers, and a public entry for every id.
 */
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Build tool: writes a values/public.xml that gives each resource defined under the res folders the
 * number the committed R.java holds for it, so that aapt's table matches R.java. Every id of R.java is
 * declared too. Usage: java PinIds.java R.java out/values/public.xml res...
 */
public class PinIds {
	public static void main(String[] args) throws Exception {
		Map<String, String> numbers = new LinkedHashMap<>();
		String type = null;
		// Each "class X" match sets the type for the int fields that follow, so "class drawable"
		// then "int icon = 0x7f020000" stores drawable/icon. Only hex values match, so decimal
		// styleable indexes are skipped.
		Matcher m = Pattern.compile("class (\\w+)|int (\\w+) = (0x[0-9a-fA-F]+)")
				.matcher(new String(Files.readAllBytes(new File(args[0]).toPath()), "UTF-8"));
		while (m.find()) {
			if (m.group(1) != null) type = m.group(1);
			else numbers.put(type + "/" + m.group(2), m.group(3));
		}
		TreeSet<String> defined = new TreeSet<>();
		for (int i = 2; i < args.length; i++) {
			File[] dirs = new File(args[i]).listFiles();
			if (dirs == null) continue;
			for (File dir : dirs) {
				// Qualifiers are cut off ("drawable-hdpi" gives "drawable"). File names lose their
				// extension and a ".9" before it ("btn.9.png" gives "btn").
				String kind = dir.getName().split("-")[0];
				for (File f : dir.listFiles()) {
					if (kind.equals("values")) values(f, defined);
					else defined.add(kind + "/" + f.getName().replaceAll("(\\.9)?\\.[^.]*$", ""));
				}
			}
		}
		File out = new File(args[1]);
		out.getParentFile().mkdirs();
		try (PrintWriter w = new PrintWriter(out, "UTF-8")) {
			w.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>");
			for (Map.Entry<String, String> e : numbers.entrySet()) {
				String[] tn = e.getKey().split("/");
				if (tn[0].equals("id")) w.println("  <item type=\"id\" name=\"" + tn[1] + "\"/>");
			}
			for (String d : defined) {
				String[] tn = d.split("/");
				// R.java spells dots as underscores, so style "Theme.App" looks up
				// style/Theme_App, while the entry keeps the dotted name. Resources that R.java
				// lacks get no entry.
				String number = numbers.get(tn[0] + "/" + tn[1].replace('.', '_'));
				if (number != null && !tn[0].equals("id"))
					w.println("  <public type=\"" + tn[0] + "\" name=\"" + tn[1] + "\" id=\"" + number + "\"/>");
			}
			for (Map.Entry<String, String> e : numbers.entrySet()) {
				String[] tn = e.getKey().split("/");
				if (tn[0].equals("id"))
					w.println("  <public type=\"id\" name=\"" + tn[1] + "\" id=\"" + e.getValue() + "\"/>");
			}
			w.println("</resources>");
		}
	}

	static void values(File f, TreeSet<String> defined) throws Exception {
		NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f)
				.getDocumentElement().getElementsByTagName("*");
		// Every descendant is visited, so an attr nested in a declare-styleable is still kept as
		// attr/name. An item with no type attribute, such as a style's item, ends with an empty
		// tag and is dropped.
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			String name = e.getAttribute("name"), tag = e.getTagName();
			if (name.isEmpty() || name.startsWith("android:") || tag.equals("declare-styleable")) continue;
			if (tag.equals("item")) tag = e.getAttribute("type");
			else if (tag.endsWith("-array")) tag = "array";
			if (!tag.isEmpty()) defined.add(tag + "/" + name);
		}
	}
}
