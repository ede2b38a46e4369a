// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults and ranges, held in a TOML file
// through night-config once the loader has loaded it.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Binds the spec to its loaded file: missing or out-of-range values are put back to their defaults. */
    public void setConfig(CommentedFileConfig config) {
        this.config = config;
        for (ConfigValue<?> value : values) {
            if (!value.isValid(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
            }
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
    }

    public void save() {
        if (config == null) {
            throw new IllegalStateException("Cannot save config value before config is loaded.");
        }
        config.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here, where Forge
            // throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) defaultValue.getClass();
            return add(new ConfigValue<>(this, name, defaultValue, type::isInstance, type::cast));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, name, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, name, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, Boolean> validator;
        private final Function<Object, T> converter;
        private ForgeConfigSpec spec;

        ConfigValue(Builder builder, String name, T defaultValue, Function<Object, Boolean> validator, Function<Object, T> converter) {
            this.path = new ArrayList<>(builder.path);
            this.path.add(name);
            this.defaultValue = defaultValue;
            this.comment = builder.comment;
            this.validator = validator;
            this.converter = converter;
        }

        boolean isValid(Object raw) {
            return raw != null && validator.apply(raw);
        }

        /**
         * Reads the file config on every call; Forge caches the converted value until the config
         * reloads.
         */
        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return converter.apply(spec.config.get(path));
        }

        public void set(T value) {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded.");
            }
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, raw -> raw instanceof Boolean, raw -> (Boolean) raw);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue,
                    raw -> raw instanceof Number number && number.longValue() >= min && number.longValue() <= max,
                    raw -> ((Number) raw).intValue());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
            super(builder, name, defaultValue,
                    raw -> raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max,
                    raw -> ((Number) raw).doubleValue());
        }
    }
}
