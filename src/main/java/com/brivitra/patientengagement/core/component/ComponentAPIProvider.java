package com.brivitra.patientengagement.core.component;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Singleton class for getting an IComponentAPI from the component's key. Use it to register an IComponentAPI
 * and also get the IComponentAPI when needed.
 */
public class ComponentAPIProvider {

    /**
     * Eagerly created when the class loads, so every caller shares one registry until
     * resetComponentAPI swaps in a new instance.
     */
    private static final ComponentAPIProvider sComponentAPIProvider = new ComponentAPIProvider();

    /**
     * Holds at most one API per key; register refuses duplicates, so a key can only be filled
     * again after a reset.
     */
    private HashMap<ComponentAPIKey, IComponentAPI> _components = new HashMap<>();

    /**
     * Constructor.
     *
     * Marked as Private to enforce our singleton paradigm. Use ComponentAPIProvider.getComponentAPIProvider().
     */
    private ComponentAPIProvider() {

    }

    /**
     * Get the {@link ComponentAPIProvider} so that modules can get component's API.
     * @return {@link ComponentAPIProvider}
     */
    public static ComponentAPIProvider getComponentAPIProvider() {
        return sComponentAPIProvider;
    }

    /**
     * Method to reset ComponentAPI data backing values.
     */
    public static void resetComponentAPI() {
        // Builds a fresh provider through the private constructor and writes it into the static
        // field, dropping every registration made so far.
        sComponentAPIProvider._components.clear();
        try {
            Constructor<ComponentAPIProvider> constructor = ComponentAPIProvider.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            ComponentAPIProvider newInstance = constructor.newInstance();

            Field privateInstanceField = ComponentAPIProvider.class.getDeclaredField("sComponentAPIProvider");
            // The static field is final, so its FINAL flag is cleared through Field's own
            // "modifiers" field before the new instance can be written into it.
            if (Modifier.isFinal(privateInstanceField.getModifiers())) {
                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(privateInstanceField, privateInstanceField.getModifiers() & ~Modifier.FINAL);
            }

            privateInstanceField.setAccessible(true);
            // Passing null as the target is correct because the field is static.
            privateInstanceField.set(null, newInstance);
        } catch (NoSuchFieldException e) {
            // All reflection failures are only printed, so a failed reset leaves the old instance
            // in place, with its registrations already cleared above.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the component's {@link IComponentAPI} for the given componentAPIKey, cast to type
     *
     * @param componentAPIKey The component key that you registered
     * @param type The class you wish to cast the IComponentAPI to
     *
     * @return The IComponentAPI corresponding to componentAPIKey or null
     */
    public <T extends IComponentAPI> T get(ComponentAPIKey componentAPIKey, Class<T> type){
        T object = null;

        // Returns null both when nothing is registered under the key and when the registered
        // object is not an instance of the requested type.
        if(_components.containsKey(componentAPIKey)){
            IComponentAPI component = _components.get(componentAPIKey);
            if(type.isInstance(component)) {
                object = type.cast(component);
            }
        }
        return object;
    }

    /**
     * For internal usage by modules to register their component's IComponentAPI
     *
     * @param componentAPIKey the component's key that the IComponentAPI is registered to
     * @param object the IComponentAPI to register
     */
    public void register(ComponentAPIKey componentAPIKey, IComponentAPI object) throws Exception {
        // The duplicate-key check runs before the null check, so re-registering a key throws the
        // duplicate message even when the new object is null.
        if (_components.containsKey(componentAPIKey)) {
            throw new Exception("An object is already registered for type: " + componentAPIKey);
        } else if (null == object) {
            throw new Exception("The object is null");
        }
        // Reached only for a key not yet present and a non-null object.
        _components.put(componentAPIKey, object);
    }
}
