/*
 * Empty class that declares no members, so it configures nothing by itself.
 */
package cn.dravatro.common.config;

public class DataSourceConfig {
}
