/*
 * Manages company staff accounts. In one transaction, addOrEditCompanyUser either creates a user
 * with its company relation and role, or updates an existing user's names and status for one
 * company. relationUser finds an existing user by user name and links it once to another company.
 * Both reject bad input through BnException.of.
 */
package com.company.certification.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.company.api.java.dto.company.EditCompanyUserDto;
import com.company.api.java.dto.company.RelationUserDto;
import com.company.certification.constant.SystemConstant;
import com.company.certification.entity.SysCompanyUser;
import com.company.certification.entity.SysUser;
import com.company.certification.entity.enums.StatusEnum;
import com.company.certification.mapper.SysUserMapper;
import com.company.certification.service.SysCompanyUserService;
import com.company.certification.service.SysUserRoleService;
import com.company.certification.service.SysUserService;
import com.company.util.exception.BnException;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * (SysUser)表服务实现类
 */
@Service
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements SysUserService {

    /**
     * Custom queries for user-name uniqueness and lookup by name.
     */
    @Resource
    private SysUserMapper sysUserMapper;
    @Resource
    private SysCompanyUserService sysCompanyUserService;
    @Resource
    private SysUserRoleService sysUserRoleService;

    /**
     * Any RuntimeException in either branch rolls back the user, relation and role writes
     * together.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void addOrEditCompanyUser(EditCompanyUserDto editCompanyUserDto) {
        // 没有用户ID时新增企业人员，否则修改
        if (editCompanyUserDto.getUserId() == null) {
            // A count above zero for the name stops creation before any insert.
            BnException.of(sysUserMapper.checkUserNameUnique(editCompanyUserDto.getUserName()) > 0,
                    "用户名{0}已存在", editCompanyUserDto.getUserName());
            SysUser sysUser = SysUser.builder()
                    .userName(editCompanyUserDto.getUserName())
                    .nickName(editCompanyUserDto.getNickName())
                    .phonenumber(editCompanyUserDto.getPhonenumber())
                    .userType("11")
                    .build();
            // Must come first: the relation and role rows read sysUser.getId(), which this save
            // fills in.
            this.save(sysUser);
            // A missing status defaults to ENABLE, code 0, and the new relation is never marked as
            // default.
            sysCompanyUserService.save(SysCompanyUser.builder()
                    .companyId(editCompanyUserDto.getCompanyId())
                    .userId(sysUser.getId())
                    .userStatus(editCompanyUserDto.getUserStatus() == null
                            ? StatusEnum.ENABLE.getValue() : editCompanyUserDto.getUserStatus())
                    .isDefault(SystemConstant.SYS_FALSE)
                    .build());
            // Every user created here gets role id 2 through SysUserRoleService.
            sysUserRoleService.saveAccountRole(sysUser.getId(), "2");
        } else {
            // Edit branch: the user name stays unchanged, and only the nickname and phone are
            // copied from the DTO.
            SysUser sysUser = this.getById(editCompanyUserDto.getUserId());
            // Checked before the setters, which would otherwise fail on a null user.
            BnException.of(sysUser == null, "没有找到该用户信息！");
            sysUser.setNickName(editCompanyUserDto.getNickName());
            sysUser.setPhonenumber(editCompanyUserDto.getPhonenumber());
            this.updateById(sysUser);
            UpdateWrapper<SysCompanyUser> updateWrapper = new UpdateWrapper<>();
            // Status changes only in the relation for this user and company; relations with other
            // companies keep theirs.
            updateWrapper.set("userStatus", editCompanyUserDto.getUserStatus())
                    .eq("userId", sysUser.getId())
                    .eq("companyId", editCompanyUserDto.getCompanyId());
            sysCompanyUserService.update(updateWrapper);
        }
    }

    @Override
    public void relationUser(RelationUserDto relationUserDto) {
        // Takes the first user with that name; an empty result stops the call with BnException.
        List<SysUser> sysUsers = sysUserMapper.selectUserByUserName(relationUserDto.getUserName());
        BnException.of(CollectionUtils.isEmpty(sysUsers), "用户{0}不存在", relationUserDto.getUserName());
        Long userId = sysUsers.get(0).getId();
        QueryWrapper<SysCompanyUser> queryWrapper = new QueryWrapper<>();
        // Only live relations count as duplicates, so a soft-deleted link to the same company does
        // not block relinking.
        queryWrapper.eq("userId", userId)
                .eq("companyId", relationUserDto.getCompanyId())
                .eq("deleted", SystemConstant.SYS_FALSE);
        BnException.of(sysCompanyUserService.count(queryWrapper) > 0, "该用户已关联该企业");
        // 用户还没有企业时，该企业为其主企业
        sysCompanyUserService.save(SysCompanyUser.builder()
                .companyId(relationUserDto.getCompanyId())
                .userId(userId)
                .userStatus(StatusEnum.ENABLE.getValue())
                .isDefault(sysCompanyUserService.getIsRelationCompany(userId) == 0
                        ? SystemConstant.SYS_FALSE : SystemConstant.SYS_TRUE)
                .build());
    }
}
