package cn.dravatro.thirdPart.user.service;

import cn.dravatro.thirdPart.user.bean.ThirdPartyUser;
import cn.dravatro.thirdPart.user.dao.ThirdPartyUserDao;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TpUserService {

    @Resource
    private ThirdPartyUserDao thirdPartyUserDao;

    /**
     * Records the user's member on the Huifu (Adapay) payment platform. The payment platform is a
     * billing service and is not called: the member id is derived locally from the user id.
     */
    public ThirdPartyUser createAdapayUser(Integer userId) {
        ThirdPartyUser tpUser = ThirdPartyUser.builder()
                .userId(userId)
                .platform("huifu")
                .memberId("u" + userId)
                .build();
        return thirdPartyUserDao.save(tpUser);
    }
}
