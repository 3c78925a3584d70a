package gardatix;

import gardatix.compiler.Compiler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Assert;

/**
 * Test helper: compiles the inputs under src/test/resources, builds the module `java` from the
 * running JDK's class library, and starts the programs in a child JVM as a user does.
 */
public class ProgramRunner {

    /**
     * The exit code and all that the program printed.
     */
    public static class Run {
        public final int exit;
        public final String out;

        Run(int exit, String out) {
            this.exit = exit;
            this.out = out;
        }

        public String toString() {
            return "exit " + exit + "\n" + out;
        }
    }

    public static File resource(String name) {
        try {
            return new File(ProgramRunner.class.getResource("/" + name).toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compiles every .java file below the resource folder into dir (-g --release 8), against the
     * classes in classpathOrNull, and copies the other files beside the classes.
     */
    public static File compile(String name, File dir, File classpathOrNull) throws IOException {
        List<String> args = new ArrayList<String>(Arrays.asList("-g", "--release", "8", "-d", dir.getPath()));
        if (classpathOrNull != null) {
            args.add("-cp");
            args.add(classpathOrNull.getPath());
        }
        copyInputs(resource(name), dir, args);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        if (javac.run(null, null, null, args.toArray(new String[args.size()])) != 0) {
            throw new IllegalStateException("javac failed on " + name);
        }
        return dir;
    }

    private static void copyInputs(File from, File to, List<String> sources) throws IOException {
        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                copyInputs(file, target, sources);
            } else if (file.getName().endsWith(".java")) {
                sources.add(file.getPath());
            } else {
                target.getParentFile().mkdirs();
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Writes the files below dir into a jar, with directory entries as the jar tool writes them.
     */
    public static File jar(File dir, File jar) throws IOException {
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        try {
            addToJar(dir.toPath(), "", out);
        } finally {
            out.close();
        }
        return jar;
    }

    private static void addToJar(Path dir, String prefix, JarOutputStream out) throws IOException {
        DirectoryStream<Path> entries = Files.newDirectoryStream(dir);
        try {
            for (Path path : entries) {
                String name = prefix + path.getFileName();
                if (Files.isDirectory(path)) {
                    out.putNextEntry(new ZipEntry(name + "/"));
                    out.closeEntry();
                    addToJar(path, name + "/", out);
                } else {
                    out.putNextEntry(new ZipEntry(name));
                    Files.copy(path, out);
                    out.closeEntry();
                }
            }
        } finally {
            entries.close();
        }
    }

    /**
     * Writes dir/java.jar with the classes of java.lang and java.io, subpackages included, from the
     * running JDK: the packages that the test inputs use.
     */
    public static File javaJarDir(File dir) throws IOException {
        Path modules = FileSystems.getFileSystem(URI.create("jrt:/")).getPath("/modules/java.base");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(new File(dir, "java.jar")));
        try {
            addToJar(modules.resolve("java/lang"), "java/lang/", out);
            addToJar(modules.resolve("java/io"), "java/io/", out);
        } finally {
            out.close();
        }
        return dir;
    }

    public static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Starts mainClass from the program's classes in a child JVM, with the given JVM options.
     */
    public static Run run(String[] jvmOptions, String mainClass, String... args) throws IOException {
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.addAll(Arrays.asList(jvmOptions));
        cmd.add("-cp");
        cmd.add(programClasses());
        cmd.add(mainClass);
        cmd.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        process.getOutputStream().close();
        String out = readAll(process.getInputStream());
        try {
            return new Run(process.waitFor(), out);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Run gardatix(String... args) throws IOException {
        return run(new String[0], Compiler.class.getName(), args);
    }

    /**
     * Checks the classes in src with the library jars in jars, where java.jar is the module `java`.
     */
    public static Run gardatix(File src, File jars, String... args) throws IOException {
        List<String> all = new ArrayList<String>(Arrays.asList("-s", src.getPath(), "-j", jars.getPath(), "--nojavamod"));
        all.addAll(Arrays.asList(args));
        return gardatix(all.toArray(new String[all.size()]));
    }

    private static String programClasses() {
        try {
            return new File(Compiler.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1) {
            buffer.write(bytes, 0, n);
        }
        return new String(buffer.toByteArray(), Charset.defaultCharset());
    }

    /**
     * Fails unless the output holds every one of the texts.
     */
    public static void assertPrints(Run run, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            Assert.assertTrue("no `" + texts[i] + "` in " + run, run.out.contains(texts[i]));
        }
    }

    /**
     * Fails if the output holds any of the texts.
     */
    public static void assertLacks(Run run, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            Assert.assertFalse("`" + texts[i] + "` in " + run, run.out.contains(texts[i]));
        }
    }
}
