/*
 * Finds and creates classes by name through reflection. findConcreteClasses scans the class names
 * in the app's own dex file and keeps names containing the given package text. It then loads each
 * one and keeps those assignable to the given type that are not abstract. concreteClassesForKitkat
 * instead loads a fixed list of plugin class names. Lookup and instantiation failures are printed
 * and turned into skipped entries or null, so callers may get shorter lists or null objects
 * instead of exceptions.
 */
package com.ixlanor.secondo.provider.behaviour;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

class ClassUtil {

    // Scans the app's dex file for concrete subclasses of myClass within the given package
    public static List<Class> findConcreteClasses(Context context, String pckgname, Class myClass) {
        List<Class> result = new ArrayList<Class>();
        try {
            String  path = context.getPackageCodePath();
            // An IOException from opening or closing the dex file is printed, and the list
            // gathered so far is returned.
            DexFile df = new DexFile(path);
            Enumeration<String> apkClassNames = df.entries();
            while(apkClassNames.hasMoreElements()) {
                String className = apkClassNames.nextElement();
                // This uses contains rather than startsWith, so the package text can match
                // anywhere in a name. For example, "a.b" matches both "x.a.b.C" and nested classes
                // such as "a.b.C$D".
                if(className.contains(pckgname)) {
                    Class clazz = ClassUtil.check(className, myClass);
                    if(clazz != null) {
                        result.add(clazz);
                    }
                }
            }
            df.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads a fixed list of names instead of scanning the dex file, and applies no type or
     * abstractness filter. Names that fail to load are skipped, so the list holds at most thirteen
     * classes.
     */
    public static List<Class> concreteClassesForKitkat() {
        List<Class> result = new ArrayList<Class>();
        String [] names = {
                "com.ixlanor.secondo.behaviour.camera.CameraPlugin"
                ,"com.ixlanor.secondo.behaviour.complicationtester.ComplicationTesterPlugin"
                ,"com.ixlanor.secondo.behaviour.date.DatePlugin"
                ,"com.ixlanor.secondo.behaviour.distress.DistressPlugin"
                ,"com.ixlanor.secondo.behaviour.empty.EmptyPlugin"
                ,"com.ixlanor.secondo.behaviour.findphone.FindPhonePlugin"
                ,"com.ixlanor.secondo.behaviour.measure.MeasurePlugin"
                ,"com.ixlanor.secondo.behaviour.music.MusicPlugin"
                ,"com.ixlanor.secondo.behaviour.mutephone.MutePhonePlugin"
                ,"com.ixlanor.secondo.behaviour.rememberthisspot.RememberThisSpotPlugin"
                ,"com.ixlanor.secondo.behaviour.steps.StepsPlugin"
                ,"com.ixlanor.secondo.behaviour.time.TimePlugin"
                ,"com.ixlanor.secondo.behaviour.timer.TimerPlugin"
        };
        for(String classname : names) {
            Class clazz = ClassUtil.getClassFromString(classname);
            if(clazz != null) {
                result.add(clazz);
            }
        }
        return result;
    }

    /**
     * isAssignableFrom is true for myClass itself and for its subtypes. Interfaces carry the
     * abstract modifier, so both abstract classes and interfaces are excluded.
     */
    private static Class check(String className, Class<?> myClass) {
        Class<?> clazz = ClassUtil.getClassFromString(className);
        if((clazz != null)
            && myClass.isAssignableFrom(clazz)
            && !isAbstract(clazz)
            ) {
            return clazz;
        }
        return null;
    }

    /**
     * Class.forName also initializes the class, so scanning runs the static initializers of every
     * class that matches the package text.
     */
    private static Class getClassFromString(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isAbstract(Class clazz) {
        return (Modifier.isAbstract(clazz.getModifiers()));
    }

    /**
     * Needs an accessible no-argument constructor; otherwise the failure is printed and null is
     * returned.
     */
    public static Object newInstance(Class clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null if either the lookup or the instantiation fails.
     */
    public static Object newInstance(String clazz) {
        Class cls = ClassUtil.getClassFromString(clazz);
        if(cls != null) {
            return ClassUtil.newInstance(cls);
        }
        return null;
    }

}
