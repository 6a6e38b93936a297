package com.dalrodex.volley.util;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Retry policy whose retry lets Volley's network send the request again; the timeout never changes
 * between attempts.
 */
public class Retry implements RetryPolicy{
  /** The current timeout in milliseconds. */
  private int mCurrentTimeoutMs;

  /** The current retry count. */
  private int mCurrentRetryCount;

  private Request request;

  private final RequestQueue mRequestQueue;

  /** The maximum number of retries. */
  private final int mMaxNumRetries;

  /** The default socket timeout in milliseconds */
  public static final int DEFAULT_TIMEOUT_MS = 15000; //15 secs

  /** The default number of retries */
  public static final int DEFAULT_MAX_RETRIES = 1;


  /**
   * Constructs a new retry policy using the default timeouts.
   */
  public Retry(RequestQueue requestQueue) {
    this(requestQueue, DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES);
  }

  /**
   * Constructs a new retry policy.
   *
   * @param requestQueue The queue that sends the request.
   * @param initialTimeoutMs The initial timeout for the policy.
   * @param maxNumRetries The maximum number of retries.
   */
  public Retry(RequestQueue requestQueue, int initialTimeoutMs, int maxNumRetries) {
    // Kept as given for every attempt; nothing here grows it.
    this.mCurrentTimeoutMs = initialTimeoutMs;
    this.mMaxNumRetries = maxNumRetries;
    this.mRequestQueue = requestQueue;
  }

  /**
   * Returns the current timeout.
   */
  @Override
  public int getCurrentTimeout() {
    return mCurrentTimeoutMs;
  }

  /**
   * Returns the current retry count.
   */
  @Override
  public int getCurrentRetryCount() {
    return mCurrentRetryCount;
  }

  /**
   * Re-try the request
   */
  @Override
  public void retry(VolleyError error) throws VolleyError {
    // If the request has already retried the defined number of times, throw the error anyways
    if (!hasAttemptRemaining()) {
      throw error;
    }
    // Returning lets the network send the request again; adding it to the queue as well would
    // send it twice and answer its listeners twice.
  }

  /**
   * Counts one attempt before comparing. With maxNumRetries 1 the first failure (count 1) retries
   * and the second (count 2) throws; with 0 the first failure throws.
   */
  protected boolean hasAttemptRemaining() {
    mCurrentRetryCount++;
    return mCurrentRetryCount <= mMaxNumRetries;
  }

  public Request getRequest() {
    return request;
  }

  public void setRequest(Request request) {
    this.request = request;
  }
}
