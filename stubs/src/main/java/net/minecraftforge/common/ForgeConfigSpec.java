// Stand-in for Forge 47 (stubs/): a plain host for the mod, not Forge.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A config's values by dotted path; each gives its default until set, as a config file load would. */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private final Map<String, String> comments;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values, Map<String, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    public Map<String, ConfigValue<?>> values() {
        return values;
    }

    public Map<String, String> comments() {
        return comments;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<String, String> comments = new LinkedHashMap<>();
        private String comment;

        /** The comment of the next value or section. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment();
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) {
                throw new IllegalStateException("pop without push");
            }
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException(name + " default outside " + min + ".." + max);
            }
            return add(new IntValue(), name, defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, comments);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            path.add(name);
            value.defaultValue = defaultValue;
            values.put(takeComment(), value);
            path.remove(path.size() - 1);
            return value;
        }

        private String takeComment() {
            String key = String.join(".", path);
            if (comment != null) {
                comments.put(key, comment);
                comment = null;
            }
            return key;
        }
    }

    public static class ConfigValue<T> {
        T defaultValue;
        private T value;

        public T get() {
            // Before any set, this stub gives the default; Forge's value throws while its config
            // is not yet loaded.
            return value == null ? defaultValue : value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
