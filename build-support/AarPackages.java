/*
 * Scans each entry of the directory named by the first argument for an AndroidManifest.xml and
 * reads its package attribute. It keeps the package only if that entry also has R.txt or res, then
 * prints the kept names sorted and joined with ':'.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Prints the packages of the unpacked AARs under DIR, ':'-joined, for aapt's --extra-packages. */
public class AarPackages {
    public static void main(String[] args) throws Exception {
        Pattern pkg = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
        TreeSet<String> packages = new TreeSet<>();
        // args[0] must name an existing directory; otherwise listFiles returns null and the loop
        // throws.
        for (File dir : new File(args[0]).listFiles()) {
            File manifest = new File(dir, "AndroidManifest.xml");
            if (!manifest.isFile()) continue;
            Matcher m = pkg.matcher(new String(Files.readAllBytes(manifest.toPath()), "UTF-8"));
            // TreeSet sorts and drops repeats, so "b.x", "a.y" and "a.y" print as "a.y:b.x". If
            // nothing qualifies, an empty string is printed.
            if (m.find() && dir.listFiles((d, n) -> n.equals("R.txt") || n.equals("res")).length > 0) packages.add(m.group(1));
        }
        System.out.print(String.join(":", packages));
    }
}
