// Stand-in for the recognition engine's native bindings (A9VSMobileJNI), whose library no registry
// here serves. Only the vector calls that the first commit's VectorOfInt and VectorOfString make,
// kept in Java lists: a pointer is a key into a table of lists.
package com.a9.vs.mobile.library.impl.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class A9VSMobileJNI {
    private static final Map<Long, List<Object>> sVectors = new HashMap<Long, List<Object>>();
    private static long sNextPointer = 1;

    private A9VSMobileJNI() {
    }

    private static synchronized long newVector(long n, Object element) {
        long pointer = sNextPointer++;
        sVectors.put(pointer, new ArrayList<Object>(Collections.nCopies((int) n, element)));
        return pointer;
    }

    private static synchronized List<Object> vector(long pointer) {
        return sVectors.get(pointer);
    }

    private static synchronized void deleteVector(long pointer) {
        sVectors.remove(pointer);
    }

    public static long new_VectorOfInt__SWIG_0() {
        return newVector(0, 0);
    }

    public static long new_VectorOfInt__SWIG_1(long n) {
        return newVector(n, 0);
    }

    public static void delete_VectorOfInt(long pointer) {
        deleteVector(pointer);
    }

    public static long VectorOfInt_size(long pointer, VectorOfInt self) {
        return vector(pointer).size();
    }

    /**
     * Gives the list's size, whereas the native std::vector capacity that the SWIG binding reports
     * can be larger than its size after a reserve.
     */
    public static long VectorOfInt_capacity(long pointer, VectorOfInt self) {
        return vector(pointer).size();
    }

    /**
     * Does nothing here, while the native binding's reserve grows the vector's capacity to at
     * least n; size and contents stay the same either way.
     */
    public static void VectorOfInt_reserve(long pointer, VectorOfInt self, long n) {
    }

    public static boolean VectorOfInt_isEmpty(long pointer, VectorOfInt self) {
        return vector(pointer).isEmpty();
    }

    public static void VectorOfInt_clear(long pointer, VectorOfInt self) {
        vector(pointer).clear();
    }

    public static void VectorOfInt_add(long pointer, VectorOfInt self, int x) {
        vector(pointer).add(x);
    }

    public static int VectorOfInt_get(long pointer, VectorOfInt self, int i) {
        return (Integer) vector(pointer).get(i);
    }

    public static void VectorOfInt_set(long pointer, VectorOfInt self, int i, int value) {
        vector(pointer).set(i, value);
    }

    public static long new_VectorOfString__SWIG_0() {
        return newVector(0, "");
    }

    public static long new_VectorOfString__SWIG_1(long n) {
        return newVector(n, "");
    }

    public static void delete_VectorOfString(long pointer) {
        deleteVector(pointer);
    }

    public static long VectorOfString_size(long pointer, VectorOfString self) {
        return vector(pointer).size();
    }

    public static long VectorOfString_capacity(long pointer, VectorOfString self) {
        return vector(pointer).size();
    }

    public static void VectorOfString_reserve(long pointer, VectorOfString self, long n) {
    }

    public static boolean VectorOfString_isEmpty(long pointer, VectorOfString self) {
        return vector(pointer).isEmpty();
    }

    public static void VectorOfString_clear(long pointer, VectorOfString self) {
        vector(pointer).clear();
    }

    public static void VectorOfString_add(long pointer, VectorOfString self, String x) {
        vector(pointer).add(x);
    }

    public static String VectorOfString_get(long pointer, VectorOfString self, int i) {
        return (String) vector(pointer).get(i);
    }

    public static void VectorOfString_set(long pointer, VectorOfString self, int i, String value) {
        vector(pointer).set(i, value);
    }
}
