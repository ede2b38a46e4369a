// Stand-in for Forge's mod loader, the host's part and no more: finds the mods by their META-INF/mods.toml,
// constructs each @Mod class (dependencies first), registers the @Mod.EventBusSubscriber classes on their bus
// for the client side, fires the registry events on every mod bus, loads the mods' configs, then fires the
// client setup events. Mixins are already applied by MixinAgent as classes load.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Mixins;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static final Map<String, ModLoadingContext> MODS = new HashMap<>();
    private static final Map<String, List<String>> CLASSES = new HashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new HashMap<>();
    private static final Map<ParticleType<?>, ParticleProvider<?>> PARTICLE_PROVIDERS = new HashMap<>();
    private static boolean loaded;

    private Loader() {
    }

    private record ModFile(String modId, List<String> after, String modClass, List<String> subscribers, List<String> classes) {
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            // A mod whose mods.toml is on the class path twice is still one mod
            Map<String, ModFile> files = new LinkedHashMap<>();
            for (URL toml : Collections.list(Loader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                ModFile file = read(toml);
                files.putIfAbsent(file.modId(), file);
            }
            for (ModFile file : inDependencyOrder(List.copyOf(files.values()))) {
                construct(file);
            }
            for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistry.all())) {
                MODS.values().forEach(mod -> mod.modEventBus().post(new RegisterEvent(registry)));
            }
            for (ModLoadingContext mod : MODS.values()) {
                for (ModConfig config : mod.configs()) {
                    loadConfig(config);
                }
            }
            setUpClient();
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    public static ModLoadingContext mod(String modId) {
        return MODS.get(modId);
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers() {
        return ENTITY_RENDERERS;
    }

    public static Map<ParticleType<?>, ParticleProvider<?>> particleProviders() {
        return PARTICLE_PROVIDERS;
    }

    /** The classes a mod holds in a package, its subpackages included, as built. */
    public static Set<String> classesIn(String modId, String packageName) {
        return CLASSES.get(modId).stream().filter(name -> name.startsWith(packageName + ".")).collect(Collectors.toCollection(TreeSet::new));
    }

    /** Loads the classes that these mixins target, and gives the names of those mixins now applied. */
    public static Set<String> applyAllMixins(Set<String> mixins) throws IOException, ClassNotFoundException {
        Set<String> applied = new TreeSet<>();
        for (String mixin : mixins) {
            for (String target : mixinTargets(mixin)) {
                Class.forName(target);
            }
            // Mixin records an applied mixin on the mixin's own class info
            Mixins.getMixinsForClass(mixin).forEach(info -> applied.add(info.getClassName()));
        }
        return applied;
    }

    private static List<String> mixinTargets(String mixin) throws IOException {
        List<String> targets = new ArrayList<>();
        try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(mixin.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String ignored, Object value) {
                                    if (value instanceof Type type) {
                                        targets.add(type.getClassName());
                                    }
                                }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return targets;
    }

    public static Path gameDir() {
        return Path.of(System.getProperty("standin.gameDir", "run"));
    }

    private static ModFile read(URL toml) throws IOException, URISyntaxException {
        UnmodifiableConfig config;
        try (InputStream in = toml.openStream()) {
            config = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        List<UnmodifiableConfig> mods = config.get("mods");
        // Only the first [[mods]] entry of each file is read here. Forge lets one mods.toml
        // declare several mods in that array.
        String modId = mods.get(0).get("modId");
        List<String> after = new ArrayList<>();
        List<UnmodifiableConfig> dependencies = config.getOrElse(List.of("dependencies", modId), List.of());
        for (UnmodifiableConfig dependency : dependencies) {
            // Only AFTER ordering counts in this stub. BEFORE is ignored, and so is whether a
            // dependency is mandatory, so a missing required mod goes unreported. Forge orders by
            // both AFTER and BEFORE and refuses to load when a mandatory dependency is absent.
            if ("AFTER".equals(dependency.get("ordering"))) {
                after.add(dependency.get("modId"));
            }
        }
        String modClass = null;
        List<String> subscribers = new ArrayList<>();
        List<String> classes = new ArrayList<>();
        for (byte[] bytes : classesBeside(toml)) {
            String[] found = annotated(bytes);
            classes.add(found[0]);
            if (MOD.equals(found[1])) {
                modClass = found[0];
            } else if (SUBSCRIBER.equals(found[1])) {
                subscribers.add(found[0]);
            }
        }
        return new ModFile(modId, after, modClass, subscribers, classes);
    }

    /** The bytes of every class in the jar or folder that holds this mods.toml. */
    private static List<byte[]> classesBeside(URL toml) throws IOException, URISyntaxException {
        List<byte[]> classes = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            Path jar = Path.of(new URI(toml.getPath().substring(0, toml.getPath().indexOf("!/"))));
            try (JarFile file = new JarFile(jar.toFile())) {
                for (var entry : Collections.list(file.entries())) {
                    if (entry.getName().endsWith(".class")) {
                        classes.add(file.getInputStream(entry).readAllBytes());
                    }
                }
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    classes.add(Files.readAllBytes(file));
                }
            }
        }
        return classes;
    }

    /** The class name and its Forge loading annotation, if it has one; read without loading the class. */
    private static String[] annotated(byte[] bytes) {
        String[] found = new String[2];
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                found[0] = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (MOD.equals(descriptor) || SUBSCRIBER.equals(descriptor)) {
                    found[1] = descriptor;
                }
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return found;
    }

    private static List<ModFile> inDependencyOrder(List<ModFile> files) {
        List<ModFile> ordered = new ArrayList<>();
        List<ModFile> left = new ArrayList<>(files);
        while (!left.isEmpty()) {
            ModFile next = left.stream()
                    .filter(file -> file.after().stream().allMatch(id -> ordered.stream().anyMatch(done -> done.modId().equals(id))
                            || left.stream().noneMatch(other -> other.modId().equals(id))))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("Mods depend on each other in a cycle: " + left));
            ordered.add(next);
            left.remove(next);
        }
        return ordered;
    }

    private static void construct(ModFile file) throws ReflectiveOperationException {
        ModLoadingContext context = ModLoadingContext.begin(file.modId());
        MODS.put(file.modId(), context);
        CLASSES.put(file.modId(), file.classes());
        Class.forName(file.modClass()).getConstructor().newInstance();
        for (String name : file.subscribers()) {
            Class<?> subscriber = Class.forName(name);
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (List.of(annotation.value()).contains(FMLEnvironment.dist)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
    }

    private static void loadConfig(ModConfig config) throws IOException {
        // Every config, whatever its type, is read from and saved to the config folder when the
        // mods load. In Forge, server configs are loaded per world from that world's serverconfig
        // folder, not at startup.
        Path file = gameDir().resolve("config").resolve(config.fileName());
        Files.createDirectories(file.getParent());
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file).sync().build();
        fileConfig.load();
        config.spec().setConfig(fileConfig);
        fileConfig.save();
    }

    private static void setUpClient() {
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return;
        }
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_);
        // Only these three registration events reach the mod buses in this stub. Forge also fires
        // the common and client setup events, FMLCommonSetupEvent and FMLClientSetupEvent, which
        // no mod here receives.
        for (ModLoadingContext mod : MODS.values()) {
            mod.modEventBus().post(renderers);
            mod.modEventBus().post(particles);
            mod.modEventBus().post(keys);
        }
        ENTITY_RENDERERS.putAll(renderers.renderers());
        PARTICLE_PROVIDERS.putAll(particles.providers());
    }
}
