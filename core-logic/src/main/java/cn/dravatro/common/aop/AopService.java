/*
 * Empty Spring service bean with no members, so registering it adds no behaviour.
 */
package cn.dravatro.common.aop;

import org.springframework.stereotype.Service;

@Service
public class AopService {
}
