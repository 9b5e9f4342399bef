/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path
 * into FirebaseDatabase's in-memory tree. Writes change the tree at once; getValue() (not in the
 * real class, which reads through listeners) lets a run or test read a node.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = pathString;
        return new DatabaseReference(database, childPath);
    }

    /** Stores the value at this path, replacing what was there; null removes the node. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database.root) {
            Object node = toNode(value);
            if (path.length == 0) {
                database.root.clear();
                if (node instanceof Map) database.root.putAll((Map<String, Object>) node);
                return Tasks.forResult(null);
            }
            Map<String, Object> parent = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = parent.get(path[i]);
                if (!(next instanceof Map)) {
                    if (node == null) return Tasks.forResult(null);
                    next = new LinkedHashMap<String, Object>();
                    parent.put(path[i], next);
                }
                parent = (Map<String, Object>) next;
            }
            if (node == null) {
                parent.remove(path[path.length - 1]);
            } else {
                parent.put(path[path.length - 1], node);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** The node at this path (a map of children, or a plain value), or null if there is none. */
    @SuppressWarnings("unchecked")
    public Object getValue() {
        synchronized (database.root) {
            Object node = database.root;
            for (String name : path) {
                if (!(node instanceof Map)) return null;
                node = ((Map<String, Object>) node).get(name);
            }
            return node;
        }
    }

    /** Like the real client: plain values as they are, objects as maps of public fields and getters. */
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
            return node;
        }
        try {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (method.getParameterTypes().length == 0 && !Modifier.isStatic(method.getModifiers())
                        && name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
                    Object child = toNode(method.invoke(value));
                    if (child != null) {
                        node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), child);
                    }
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !node.containsKey(field.getName())) {
                    Object child = toNode(field.get(value));
                    if (child != null) node.put(field.getName(), child);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return node;
    }
}
