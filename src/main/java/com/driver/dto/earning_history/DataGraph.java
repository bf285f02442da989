package com.driver.dto.earning_history;

/**
 * Earnings graph data; FragmentEarning only declares a field of this type.
 */
public class DataGraph {
}
