package com.company.certification.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.company.api.java.dto.user.PageAccountDto;
import com.company.api.java.dto.user.UserListDto;
import com.company.api.java.vo.user.PageAccountVo;
import com.company.api.java.vo.user.UserListVo;
import com.company.certification.dto.user.PageUserDto;
import com.company.certification.entity.SysUser;
import com.company.certification.vo.user.DeptUserVo;
import com.company.certification.vo.user.PageUserVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户管理 数据层
 *
 */
public interface SysUserMapper extends BaseMapper<SysUser> {
    /**
     * 通过用户名查询用户
     *
     * @param userName 用户账号
     * @return 用户信息
     */
    public List<SysUser> selectUserByUserName(String userName);

    /**
     * 根据用户id获取用户信息
     *
     * @param userIds
     * @return List<SysUser>
     */
    public List<SysUser> getUserInfoByIds(String userIds);

    /**
     * 校验用户名称是否唯一
     *
     * @param userName 用户名称
     * @return 结果
     */
    public Integer checkUserNameUnique(String userName);

    /**
     * 校验手机号码是否唯一
     *
     * @param phonenumber 手机号码
     * @return 结果
     */
    public SysUser checkPhoneUnique(String phonenumber);

    /**
     * 校验email是否唯一
     *
     * @param email 用户邮箱
     * @return 结果
     */
    public SysUser checkEmailUnique(String email);

    /**
     * 获取单位ids
     *
     * @return List<DeptUserVo>
     */
    List<DeptUserVo> getDeptUser();

    /**
     * 获取人员信息
     *
     * @return IPage<PageUserVo>
     */
    IPage<PageUserVo> getPageUser(Page<PageUserDto> page, @Param("param") PageUserDto pageUserDto);

    /**
     * 获取人员信息
     *
     * @param pageAccountDtoPage
     * @param pageAccountDto
     * @return com.baomidou.mybatisplus.core.metadata.IPage<com.company.api.java.vo.user.PageAccountVo>
     */
    IPage<PageAccountVo> getPageAccount(Page<PageAccountDto> pageAccountDtoPage, @Param("param") PageAccountDto pageAccountDto);

    /**
     * -A 分页获取用户列表 - -A-
     *
     * @param userPage
     * @param userListDto
     * @return IPage<UserListVo>
     */
    IPage<UserListVo> getUserListBack(Page<UserListDto> userPage, @Param("param") UserListDto userListDto);
}
