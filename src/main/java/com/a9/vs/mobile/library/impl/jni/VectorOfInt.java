/*
 * Wraps a native vector of ints behind the handle in swigCPtr, and every operation passes that
 * handle and this wrapper to A9VSMobileJNI. The native vector is freed only when swigCMemOwn is
 * set, either by an explicit delete or from finalize.
 */
package com.a9.vs.mobile.library.impl.jni;

public class VectorOfInt {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public VectorOfInt(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(VectorOfInt obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Clears the ownership flag before the native free and zeroes the handle afterwards, so a second
   * call or a later finalize does nothing. A wrapper that does not own its vector just drops its
   * handle.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        A9VSMobileJNI.delete_VectorOfInt(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public VectorOfInt()
  {
    this(A9VSMobileJNI.new_VectorOfInt__SWIG_0(), true);
  }
  
  public VectorOfInt(long n)
  {
    this(A9VSMobileJNI.new_VectorOfInt__SWIG_1(n), true);
  }
  
  public long size()
  {
    return A9VSMobileJNI.VectorOfInt_size(this.swigCPtr, this);
  }
  
  public long capacity()
  {
    return A9VSMobileJNI.VectorOfInt_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n)
  {
    A9VSMobileJNI.VectorOfInt_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return A9VSMobileJNI.VectorOfInt_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    A9VSMobileJNI.VectorOfInt_clear(this.swigCPtr, this);
  }
  
  public void add(int x)
  {
    A9VSMobileJNI.VectorOfInt_add(this.swigCPtr, this, x);
  }
  
  public int get(int i)
  {
    return A9VSMobileJNI.VectorOfInt_get(this.swigCPtr, this, i);
  }
  
  public void set(int i, int val)
  {
    A9VSMobileJNI.VectorOfInt_set(this.swigCPtr, this, i, val);
  }
}
