/*
 * Wraps a native vector of strings behind the handle in swigCPtr, forwarding every operation to
 * A9VSMobileJNI with that handle and this wrapper. Native memory is released only by delete, or by
 * finalize through it, and only when this wrapper owns it.
 */
package com.a9.vs.mobile.library.impl.jni;

public class VectorOfString {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public VectorOfString(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to the handle 0, the same value that delete leaves behind.
   */
  public static long getCPtr(VectorOfString obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Synchronized, so concurrent calls cannot free the native vector twice. Afterwards the handle
   * is 0 and the ownership flag is false.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        A9VSMobileJNI.delete_VectorOfString(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public VectorOfString()
  {
    this(A9VSMobileJNI.new_VectorOfString__SWIG_0(), true);
  }
  
  public VectorOfString(long n)
  {
    this(A9VSMobileJNI.new_VectorOfString__SWIG_1(n), true);
  }
  
  public long size()
  {
    return A9VSMobileJNI.VectorOfString_size(this.swigCPtr, this);
  }
  
  public long capacity()
  {
    return A9VSMobileJNI.VectorOfString_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n)
  {
    A9VSMobileJNI.VectorOfString_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return A9VSMobileJNI.VectorOfString_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    A9VSMobileJNI.VectorOfString_clear(this.swigCPtr, this);
  }
  
  public void add(String x)
  {
    A9VSMobileJNI.VectorOfString_add(this.swigCPtr, this, x);
  }
  
  public String get(int i)
  {
    return A9VSMobileJNI.VectorOfString_get(this.swigCPtr, this, i);
  }
  
  public void set(int i, String val)
  {
    A9VSMobileJNI.VectorOfString_set(this.swigCPtr, this, i, val);
  }
}
