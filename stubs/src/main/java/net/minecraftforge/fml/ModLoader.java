// Stand-in for Forge 47 (stubs/): a plain host for the mod, not Forge.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * FML's part: finds the @Mod class and the @Mod.EventBusSubscriber classes in the mod's package,
 * constructs the mod, registers the subscribers, fills the registries and posts the setup events.
 * The stand-in is a client with an integrated server.
 */
public final class ModLoader {
    /**
     * Fixed to the client in this stub, where FML takes the side from the running environment, so
     * dedicated-server-only subscribers are never registered and DistExecutor runs only client
     * code.
     */
    public static final Dist dist = Dist.CLIENT;
    private static final Pattern LANG_ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"");
    private static boolean loaded;

    private ModLoader() {}

    /** Loads the mod in this package once; later calls find it loaded. */
    public static synchronized void load(String modPackage) {
        if (loaded) {
            return;
        }
        loaded = true;
        List<Class<?>> classes = findClasses(modPackage);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                checkDeclared(mod.value());
                readLanguage(mod.value());
                construct(type);
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Posted once for all registries here, whereas Forge fires RegisterEvent once per registry
        // key, so a listener runs a single time and sees no particular registry.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    private static void construct(Class<?> type) {
        try {
            type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + type, e);
        }
    }

    /** As FML does, refuses a mod that META-INF/mods.toml does not declare. */
    private static void checkDeclared(String modId) {
        String toml = resource("META-INF/mods.toml");
        // A plain substring test in this stub, where FML parses the TOML, so only the exact form
        // modId="id" without spaces is accepted.
        if (!toml.contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("META-INF/mods.toml does not declare " + modId);
        }
    }

    private static void readLanguage(String modId) {
        Matcher entry = LANG_ENTRY.matcher(resource("assets/" + modId + "/lang/en_us.json"));
        while (entry.find()) {
            Component.LANGUAGE.put(entry.group(1), entry.group(2));
        }
    }

    private static String resource(String name) {
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The classes compiled into folders of the class path under this package. */
    private static List<Class<?>> findClasses(String modPackage) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(modPackage.replace('.', '/')))) {
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String relative = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(modPackage + "." + relative.substring(0, relative.length() - 6), false,
                                ModLoader.class.getClassLoader()));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan " + modPackage, e);
        }
        return classes;
    }
}
