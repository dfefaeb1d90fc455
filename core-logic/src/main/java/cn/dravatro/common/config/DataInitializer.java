/*
 * Empty class with no fields or methods, so nothing in it runs.
 */
package cn.dravatro.common.config;

public class DataInitializer {
}
