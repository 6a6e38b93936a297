/*
 * Read-only view of a customer entry's name, description and primary and selected flags.
 */
package com.evvalio.model.infer;

public interface CustomerInfo {
	String getName();
	String getDesc();
	boolean isPrimary();
	boolean isSelected();
}
