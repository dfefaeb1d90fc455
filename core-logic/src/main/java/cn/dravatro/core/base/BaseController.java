package cn.dravatro.core.base;

import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Marker of the project's controllers: every handler of an implementing class writes its return
 * value as the response body.
 */
@ResponseBody
public interface BaseController {
}
