/*
 * Stores and reads company and institution ("mechanism") records on top of MyBatis-Plus, covering
 * institution create/update, a two-level institution tree, certification submission, and the
 * main-company setting per user. Institutions have two linked rows: a SysCompany row and a
 * SysCompanyAttach row. The attach row's parentId holds the parent's attach-row id, not the
 * parent's company id, so writes turn company ids into attach ids and getMechanismDetail turns
 * them back. saveCertificationInfo checks an SMS code cached in Redis and rejects names or
 * licences that are already verified. It then writes the company, its manager and a company-user
 * link, and finally posts an audit request to the configured URL. The current user always comes
 * from TokenService, and SystemConstant.SYS_FALSE marks both a top-level institution and a user's
 * main company.
 */
package com.company.certification.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.company.api.java.dto.company.CompanyAreaDto;
import com.company.api.java.dto.company.CompanyBasicInfoDto;
import com.company.api.java.dto.company.CompanyByUserDto;
import com.company.api.java.dto.company.CompanyDetailDto;
import com.company.api.java.dto.company.CompanyInfoDto;
import com.company.api.java.dto.company.CompanyListDto;
import com.company.api.java.dto.company.FirstMechanismDto;
import com.company.api.java.dto.company.GetCertificationInfoDto;
import com.company.api.java.dto.company.GetCertificationResultDto;
import com.company.api.java.dto.company.MainCompanyDto;
import com.company.api.java.dto.company.MechanismDetailDto;
import com.company.api.java.dto.company.MechanismDto;
import com.company.api.java.dto.company.MechanismListDto;
import com.company.api.java.dto.company.SaveCertificationDto;
import com.company.api.java.vo.Node;
import com.company.api.java.vo.company.CompanyAreaVo;
import com.company.api.java.vo.company.CompanyBasicInfoVo;
import com.company.api.java.vo.company.CompanyByUserVo;
import com.company.api.java.vo.company.CompanyDetailVo;
import com.company.api.java.vo.company.CompanyInfoVo;
import com.company.api.java.vo.company.CompanyListVo;
import com.company.api.java.vo.company.CompanyManagerVo;
import com.company.api.java.vo.company.FirstMechanismVo;
import com.company.api.java.vo.company.GetCertificationResultVo;
import com.company.api.java.vo.company.GetNoCertificationInfoVo;
import com.company.api.java.vo.company.MechanismDetailVo;
import com.company.api.java.vo.company.MechanismListVo;
import com.company.api.java.vo.company.MechanismPercentageVo;
import com.company.api.java.vo.company.NewCompanyCountVo;
import com.company.api.java.vo.company.SaveCertificationVo;
import com.company.api.java.vo.user.MainCompanyIdVo;
import com.company.certification.common.utils.RestTemplateUtils;
import com.company.certification.constant.SystemConstant;
import com.company.certification.dictionary.DictInit;
import com.company.certification.dto.company.ChildMechanismDto;
import com.company.certification.dto.company.InitiateAuditDto;
import com.company.certification.entity.SysCompany;
import com.company.certification.entity.SysCompanyAttach;
import com.company.certification.entity.SysCompanyManager;
import com.company.certification.entity.SysCompanyUser;
import com.company.certification.entity.SysUser;
import com.company.certification.entity.enums.AuthenticationStatusEnum;
import com.company.certification.entity.enums.CompanyTypeEnum;
import com.company.certification.entity.enums.StatusEnum;
import com.company.certification.framework.redis.RedisCache;
import com.company.certification.mapper.SysCompanyAttachMapper;
import com.company.certification.mapper.SysCompanyMapper;
import com.company.certification.security.service.TokenService;
import com.company.certification.service.SysCompanyAttachService;
import com.company.certification.service.SysCompanyManagerService;
import com.company.certification.service.SysCompanyService;
import com.company.certification.service.SysCompanyUserService;
import com.company.certification.service.SysUserRoleService;
import com.company.certification.service.SysUserService;
import com.company.certification.vo.company.CompanyUserInfoVo;
import com.company.util.exception.BnException;
import com.company.util.util.MathematicsUtils;
import com.company.util.util.Md5Utils;
import com.company.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 企业信息接口实现类
 */
@Service
public class SysCompanyServiceImpl extends ServiceImpl<SysCompanyMapper, SysCompany> implements SysCompanyService {
    
    /**
     * Mapper for the company table's custom SQL queries; the inherited ServiceImpl methods (save,
     * getById, getOne, updateById) run on the same table.
     */
    @Resource
    private SysCompanyMapper sysCompanyMapper;
    @Resource
    private SysCompanyAttachService sysCompanyAttachService;
    /**
     * Used only by getChildMechanismCount; every other attach-table access goes through
     * sysCompanyAttachService.
     */
    @Resource
    private SysCompanyAttachMapper sysCompanyAttachMapper;
    @Resource
    private SysCompanyManagerService sysCompanyManagerService;
    @Resource
    private SysCompanyUserService sysCompanyUserService;
    /**
     * Source of the logged-in user's id for certification and for getting or setting the main
     * company; callers reject a null id with BnException.
     */
    @Resource
    private TokenService tokenService;
    /**
     * Holds the SMS verification codes under keys of the form "sms_code:" plus the client-supplied
     * uuid.
     */
    @Resource
    private RedisCache redisCache;
    @Resource
    private SysUserService sysUserService;
    @Resource
    private SysUserRoleService sysUserRoleService;
    /**
     * Endpoint that receives the InitiateAuditDto posted as the last step of
     * saveCertificationInfo.
     */
    @Value("${audit.initiate-audit-url}")
    private String initiateAuditUrl;

    /**
     * Paging, filtering and result mapping all happen in the mapper's SQL.
     */
    @Override
    public IPage<MechanismListVo> getMechanismList(Page<MechanismListDto> page, MechanismListDto mechanismListDto) {
        return sysCompanyMapper.getMechanismList(page, mechanismListDto);
    }

    @Override
    public List<FirstMechanismVo> getFirstGradeMechanism() {
        return sysCompanyMapper.getFirstGradeMechanism();
    }

    /**
     * An empty id means create and anything else means update. Both branches keep exactly one
     * attach row per institution, found by companyId. A non-empty parentId is a company id and
     * must resolve to an existing attach row, or BnException is raised.
     */
    @Override
    public void addOrUpdateCompany(MechanismDto mechanismDto) {
        // 1.1添加机构的逻辑
        if (StringUtils.isEmpty(mechanismDto.getId())) {
            // 1.1.1当parentID为空的时候，在附属表中新增一条，
            SysCompany sysCompany = SysCompany.builder()
                    .businessLicense(mechanismDto.getBusinessLicense())
                    .companyLogo(JSON.toJSONString(mechanismDto.getCompanyLogo()))
                    .companyName(mechanismDto.getCompanyName())
                    .registerProvince("chongqing")
                    .registerCounty(mechanismDto.getRegisterAddress().toString())
                    .businessProvince("chongqing")
                    .businessCounty(mechanismDto.getBusinessAddress().toString())
                    .contact(mechanismDto.getContact())
                    .contactMobile(mechanismDto.getContactMobile())
                    .companyStatus(mechanismDto.getCompanyStatus())
                    .companyType(CompanyTypeEnum.MECHANISM.getValue())
                    .companyNum(Long.toString(System.currentTimeMillis()))
                    .build();
            // The company is saved before its attach row is built, because the attach row needs
            // the id this save assigns to sysCompany.
            this.save(sysCompany);
            // 当没有父ID，说明时机构的一级机构
            if (StringUtils.isEmpty(mechanismDto.getParentId())) {
                // Top-level institution: parentId and grade both take SYS_FALSE, which
                // getMechanismDetail later checks to report the institution as having no parent.
                SysCompanyAttach sysCompanyAttach = SysCompanyAttach.builder()
                        .companyId(sysCompany.getId())
                        .parentId(SystemConstant.SYS_FALSE.longValue())
                        .grade(SystemConstant.SYS_FALSE)
                        .type(mechanismDto.getType())
                        .build();
                sysCompanyAttachService.save(sysCompanyAttach);
            } else {
                // 根据父ID，获取父机构的层级信息
                QueryWrapper<SysCompanyAttach> queryWrapper = new QueryWrapper();
                // The column name is passed as it stands to the SQL condition, so it must match
                // the attach table's column.
                queryWrapper.eq("companyId", mechanismDto.getParentId());
                // Single-argument getOne in MyBatis-Plus throws if more than one row matches, so a
                // duplicated companyId in the attach table fails here rather than choosing a row.
                SysCompanyAttach one = sysCompanyAttachService.getOne(queryWrapper);
                BnException.of(one == null, "系统异常，请重试");
                // Sub-institution: parentId gets the parent's attach-row id (one.getId()), not the
                // company id from the dto, and grade is SYS_TRUE.
                SysCompanyAttach sysCompanyAttach = SysCompanyAttach.builder()
                        .companyId(sysCompany.getId())
                        .parentId(one.getId())
                        .grade(SystemConstant.SYS_TRUE)
                        .type(mechanismDto.getType())
                        .build();
                sysCompanyAttachService.save(sysCompanyAttach);
            }
        } else { // 1.2 修改机构信息的逻辑
            // Update path: the row must already exist, and its id from the dto is the key for both
            // this lookup and the attach lookup below.
            SysCompany sysCompany = this.getById(mechanismDto.getId());
            BnException.of(sysCompany == null, "查询机构信息异常，请重试");
            // Copies same-named properties from the dto onto the loaded entity. The county and
            // logo columns are then overwritten from the dto's address objects and logo, which are
            // stored as text and JSON.
            BeanUtils.copyProperties(mechanismDto, sysCompany);
            sysCompany.setRegisterCounty(mechanismDto.getRegisterAddress().toString());
            sysCompany.setBusinessCounty(mechanismDto.getBusinessAddress().toString());
            sysCompany.setCompanyLogo(JSON.toJSONString(mechanismDto.getCompanyLogo()));
            this.updateById(sysCompany);
            // 当前修改的机构的层级信息
            QueryWrapper<SysCompanyAttach> queryWrapper = new QueryWrapper();
            queryWrapper.eq("companyId", sysCompany.getId());
            SysCompanyAttach one = sysCompanyAttachService.getOne(queryWrapper);
            BnException.of(one == null, "系统异常，请重试");
            one.setType(mechanismDto.getType());
            // 没有父ID，仍是一级机构
            if (StringUtils.isEmpty(mechanismDto.getParentId())) {
                // Clearing the parent turns the institution back into top level, with parentId and
                // grade reset to SYS_FALSE.
                one.setParentId(SystemConstant.SYS_FALSE.longValue());
                one.setGrade(SystemConstant.SYS_FALSE);
            } else {
                // 修改后的父机构的信息
                queryWrapper = new QueryWrapper();
                // The new parent is looked up by company id so that its attach-row id can be
                // stored. In this branch only parentId and type change, and grade stays as it was.
                queryWrapper.eq("companyId", mechanismDto.getParentId());
                SysCompanyAttach parent = sysCompanyAttachService.getOne(queryWrapper);
                BnException.of(parent == null, "系统异常，请重试");
                one.setParentId(parent.getId());
            }
            // Updates by the attach row's own id, which was loaded above, so only this
            // institution's hierarchy row changes.
            sysCompanyAttachService.updateById(one);
        }
    }

    @Override
    public Integer getCompanyCount() {
        return sysCompanyMapper.getCompanyCount();
    }

    @Override
    public IPage<CompanyListVo> getCompanyList(Page<CompanyListDto> page, CompanyListDto companyListDto) {
        return sysCompanyMapper.getCompanyList(page, companyListDto);
    }

    /**
     * Flattens the two-level tree into one list for display: each top-level institution is
     * followed by its children, and each child name is prefixed with "--". For example, top-level
     * A with children A1 and A2, then B, gives [A, --A1, --A2, B].
     */
    @Override
    public List<FirstMechanismVo> getAllMechanism() {
        // 一级机构单独定义类型返回
        List<FirstMechanismVo> firstGradeMechanismList = getFirstGradeMechanism();
        List<FirstMechanismVo> firstMechanismVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(firstGradeMechanismList)) {
            for (FirstMechanismVo mechanismVo : firstGradeMechanismList) {
                firstMechanismVos.add(mechanismVo);
                FirstMechanismDto firstMechanismDto = new FirstMechanismDto();
                firstMechanismDto.setId(mechanismVo.getId());
                // 一级机构下的所有二级机构
                List<FirstMechanismVo> children = sysCompanyAttachService.getMechanismByFirst(firstMechanismDto);
                if (!CollectionUtils.isEmpty(children)) {
                    for (FirstMechanismVo child : children) {
                        // The prefix is applied to the objects returned by the attach service,
                        // which are then added to the result list.
                        child.setCompanyName("--" + child.getCompanyName());
                        firstMechanismVos.add(child);
                    }
                }
            }
        }
        return firstMechanismVos;
    }

    /**
     * For each institution row from getMechanismPercentages, computes its child count as a share
     * of all institutions counted by getAllMechanismCount. An empty or null mapper result returns
     * an empty list.
     */
    @Override
    public List<MechanismPercentageVo> getMechanismPercentage() {
        // 每个一级机构，以及下面的子机构
        List<MechanismPercentageVo> mechanismPercentageVoList = sysCompanyMapper.getMechanismPercentages();
        // 返回所有机构的数量
        Integer mechanismCount = sysCompanyAttachService.getAllMechanismCount();
        // 根据父机构ID，获得各个机构子机构的数量
        List<MechanismPercentageVo> mechanismPercentageVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mechanismPercentageVoList)) {
            // 遍历机构，获取下面子机构的数量
            mechanismPercentageVos = mechanismPercentageVoList.stream().map(mechanismPercentageVo -> {
                // One query per row, so the number of queries grows with the number of top-level
                // rows returned.
                Integer childMechanismCount = this.getChildMechanismCount(mechanismPercentageVo.getMechanismId());
                // 机构数量占比
                mechanismPercentageVo.setPercentage(
                        String.valueOf(MathematicsUtils.getDivision(childMechanismCount, mechanismCount) * 100));
                return mechanismPercentageVo;
            }).collect(Collectors.toList());
        }
        return mechanismPercentageVos;
    }

    /**
     * Counts the rows that getMechanismChildInfo returns for this mechanism id. A null or empty
     * result gives 0 instead of calling size() on null.
     */
    public Integer getChildMechanismCount(Long mechanismId) {
        List<ChildMechanismDto> childMechanismDtos = sysCompanyAttachMapper.getMechanismChildInfo(mechanismId);
        if (!CollectionUtils.isEmpty(childMechanismDtos)) {
            // 当前机构下，各个个层级的机构数量加起来
            return childMechanismDtos.size();
        }
        return 0;
    }

    /**
     * Only the id list from the dto reaches the mapper; the dto's other fields are ignored.
     */
    @Override
    public List<CompanyAreaVo> getCompanyArea(CompanyAreaDto companyAreaDto) {
        return sysCompanyMapper.getCompanyArea(companyAreaDto.getCompanyIds());
    }

    @Override
    public NewCompanyCountVo getNewCompany() {
        return sysCompanyMapper.getNewCompany();
    }

    /**
     * 返回机构详情
     */
    @Override
    public MechanismDetailVo getMechanismDetail(MechanismDetailDto mechanismDetailDto) {
        // A null dto or null id is rejected before any query, so the mapper is never called with a
        // null id.
        BnException.of(mechanismDetailDto == null || mechanismDetailDto.getId() == null, "查询机构信息异常,请重试");
        SysCompany sysCompany = sysCompanyMapper.getMechanismDetail(mechanismDetailDto.getId());
        BnException.of(sysCompany == null, "查询机构信息异常，请重试");
        MechanismDetailVo mechanismDetailVo = new MechanismDetailVo();
        // copyProperties fills same-named fields. The two address fields are then parsed from the
        // stored county text with Integer.valueOf, so a non-numeric county value throws
        // NumberFormatException (for example "500101" becomes 500101).
        BeanUtils.copyProperties(sysCompany, mechanismDetailVo);
        mechanismDetailVo.setRegisterAddress(
                Integer.valueOf(sysCompany.getRegisterCounty()));
        mechanismDetailVo.setBusinessAddress(
                Integer.valueOf(sysCompany.getBusinessCounty()));
        // 再查询机构层级信息表
        QueryWrapper<SysCompanyAttach> queryWrapper = new QueryWrapper();
        queryWrapper.eq("companyId", sysCompany.getId());
        SysCompanyAttach child = sysCompanyAttachService.getOne(queryWrapper);
        BnException.of(child == null, "查询机构信息异常，请重试");
        // A blank type on the attach row leaves whatever type copyProperties set, if any.
        if (!StringUtils.isEmpty(
                child.getType())) {
            mechanismDetailVo.setType(child.getType());
        }

        // The stored parentId is compared to SYS_FALSE as an int, mirroring the top-level marker
        // written in addOrUpdateCompany. A null parentId on the attach row would throw here.
        if (SystemConstant.SYS_FALSE.equals(child.getParentId().intValue())) {
            mechanismDetailVo.setParentId(SystemConstant.SYS_FALSE.longValue());
        } else {
            // For a sub-institution the stored attach-row id is turned back into the parent's
            // company id, so the client sees the same kind of id it sends to addOrUpdateCompany.
            SysCompanyAttach parent = sysCompanyAttachService.getById(child.getParentId());
            BnException.of(parent == null, "查询上级机构异常，请重试");
            mechanismDetailVo.setParentId(parent.getCompanyId());
        }
        // 替换掉其中的图片信息
        if (!StringUtils.isEmpty(sysCompany.getCompanyLogo())) {
            // The logo is stored as JSON text by addOrUpdateCompany and parsed back into a Node.
            // When the column is blank, the logo field is left as copyProperties set it.
            Node node = JSON.parseObject(sysCompany.getCompanyLogo(), Node.class);
            mechanismDetailVo.setCompanyLogo(node);
        }
        return mechanismDetailVo;
    }

    /**
     * 返回各个机构下的企业数量
     */
    @Override
    public List<CompanyByUserVo> getCompanyByUserId(CompanyByUserDto companyByUserDto) {
        // Grouping and counting are done in the mapper's SQL; this method only forwards the dto.
        return sysCompanyMapper.getCompanyByUserId(companyByUserDto);
    }

    /**
     * 返回企业详情
     */
    @Override
    public CompanyDetailVo getCompanyDetail(CompanyDetailDto companyDetailDto) {
        // Both a null dto and a null company id are rejected. The id is used for the mapper query
        // and again to load the managers.
        BnException.of(companyDetailDto == null || companyDetailDto.getCompanyId() == null, "查询企业信息异常，请重试");
        CompanyDetailVo companyDetailVo = sysCompanyMapper.getCompanyDetail(companyDetailDto);
        BnException.of(companyDetailVo == null, "查询企业信息异常，请重试");
        // 企业管理员的信息
        QueryWrapper<SysCompanyManager> queryWrapper = new QueryWrapper();
        // Only manager rows whose deleted flag equals SYS_FALSE are included. When none remain,
        // companyManagerVoList is left as the mapper returned it.
        queryWrapper.eq("companyId", companyDetailDto.getCompanyId())
                .eq("deleted", SystemConstant.SYS_FALSE);
        List<SysCompanyManager> list = sysCompanyManagerService.list(queryWrapper);
        if (!CollectionUtils.isEmpty(list)) {
            List<CompanyManagerVo> companyManagerVoList = list.stream().map(sysCompanyManager -> {
                CompanyManagerVo companyManagerVo = CompanyManagerVo.builder()
                        .managerName(sysCompanyManager.getNickName())
                        .managerPhoneNumber(sysCompanyManager.getPhoneNumber())
                        .build();
                return companyManagerVo;
            }).collect(Collectors.toList());
            companyDetailVo.setCompanyManagerVoList(companyManagerVoList);
        }
        // 相关类型替换
        // 行业类型
        if (!StringUtils.isEmpty(companyDetailVo.getIndustryType())) {
            // Each code value is looked up in DictInit under its dictionary type and copied into
            // the matching *Str field. Fields whose code is empty keep their *Str field untouched.
            companyDetailVo.setIndustryTypeStr(DictInit.getCodeValue("HYLX",companyDetailVo.getIndustryType().toString()));
        }
        // 员工规模
        if (!StringUtils.isEmpty(companyDetailVo.getStaffCount())) {
            companyDetailVo.setStaffCountStr(DictInit.getCodeValue("RYGM",companyDetailVo.getStaffCount().toString()));
        }
        // 经营年限
        if (!StringUtils.isEmpty(companyDetailVo.getBusYears())) {
            companyDetailVo.setBusYearsStr(DictInit.getCodeValue("JYNX",companyDetailVo.getBusYears().toString()));
        }
        // 注册地址
        if (!StringUtils.isEmpty(companyDetailVo.getRegisterCounty())) {
            companyDetailVo.setRegisterAddressStr(DictInit.getCodeValue("ZCDZ",companyDetailVo.getRegisterCounty().toString()));
        }
        // 经营地址
        if (!StringUtils.isEmpty(companyDetailVo.getBusinessCounty())) {
            companyDetailVo.setBusinessAddressStr(DictInit.getCodeValue("JYDZ",companyDetailVo.getBusinessCounty().toString()));
        }
        return companyDetailVo;
    }

    /**
     * Runs in one transaction rolled back on RuntimeException, so company, manager and
     * company-user writes are undone if a later step throws one, including the audit POST at the
     * end.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void saveCertificationInfo(SaveCertificationDto saveCertificationDto) {
        CompanyInfoDto companyInfoDto = saveCertificationDto.getCompanyInfoDto();
        CompanyBasicInfoDto companyBasicInfoDto = saveCertificationDto.getCompanyBasicInfoDto();
        // 校验验证码
        String smsCode = redisCache
                .getCacheObject("sms_code:" + companyBasicInfoDto.getUuid());
        // A missing or expired code fails first. Only after that is the code compared, so smsCode
        // is non-null at the equals call.
        BnException.of(StringUtils.isEmpty(smsCode), "验证码已失效！");
        // The code is checked exactly as stored, with String.equals, so the submitted value must
        // match in case and whitespace.
        BnException.of(!smsCode.equals(companyBasicInfoDto.getSmsCode()), "验证码输入错误，请重新输入！");
        // 判断该企业是否已经认证通过了
        BnException.of(!this.checkCompanyUnique(companyInfoDto.getCompanyName()), "该企业已经认证，无法重复发起认证！");
        // 判断该营业执照是否已经认证通过了
        BnException.of(!this.checkBusinessLicenseUnique(companyInfoDto.getBusinessLicense()), "该企业已经认证，无法重复发起认证！");
        // The SMS key is deleted only after every check has passed, so a request rejected for a
        // duplicate name or licence leaves the code usable for another attempt.
        redisCache.deleteObject("sms_code:" + companyBasicInfoDto.getUuid());
        // 认证编号
        String authenticationNo = Md5Utils.getRandomString(32);
        // 获取当前登录的用户
        Long userId = tokenService.getUserId();
        // companyId is filled in either branch and then used for the manager rows and the audit
        // request.
        Long companyId = null;
        // 没有企业ID时新建企业，否则修改已有企业
        if (saveCertificationDto.getCompanyId() == null) {
            SysCompany sysCompany = SysCompany.builder()
                    .build();
            sysCompany = setCompanyInfo(sysCompany, authenticationNo, companyInfoDto, companyBasicInfoDto);
            // The same id generated by this save is used for the manager record and the
            // company-user link.
            this.save(sysCompany);
            // 企业ID
            companyId = sysCompany.getId();
            // 保存企业管理员信息
            sysCompanyManagerService.saveCompanyManager(userId, companyId, companyBasicInfoDto);
            // 查询userId,如果用户/company是多对多关系,第一次注册,默认为当前账号企业
            BnException.of(userId == null, "用户信息获取失败,请重试");
            QueryWrapper<SysCompanyUser> queryWrapper = new QueryWrapper();
            queryWrapper.eq("userId", userId)
                    .eq("userStatus", SystemConstant.SYS_FALSE);
            // Counts the user's existing company links with userStatus SYS_FALSE. With none, the
            // new link gets isDefault SYS_FALSE, which marks the main company (as setMainCompany
            // shows). Otherwise it gets SYS_TRUE.
            int count = sysCompanyUserService.count(queryWrapper);
            SysCompanyUser sysCompanyUser = null;
            if (count > 0) {
                sysCompanyUser = SysCompanyUser.builder()
                        .userId(userId)
                        .userStatus(SystemConstant.SYS_FALSE)
                        .companyId(sysCompany.getId())
                        .isDefault(SystemConstant.SYS_TRUE)
                        .build();
            } else {
                sysCompanyUser = SysCompanyUser.builder()
                        .userId(userId)
                        .userStatus(SystemConstant.SYS_FALSE)
                        .companyId(sysCompany.getId())
                        .isDefault(SystemConstant.SYS_FALSE)
                        .build();
            }
            sysCompanyUserService.save(sysCompanyUser);

        } else {
            // Resubmission for an existing company: every certification field is overwritten by
            // setCompanyInfo and the status goes back to NOTCERTIFIED.
            SysCompany sysCompany = this.getById(saveCertificationDto.getCompanyId());
            BnException.of(sysCompany == null, "没有找到该企业信息！");
            companyId = sysCompany.getId();
            sysCompany = setCompanyInfo(sysCompany, authenticationNo, companyInfoDto, companyBasicInfoDto);
            this.updateById(sysCompany);
            // 重新保存企业管理员信息
            sysCompanyManagerService.deleteCompanyManager(companyId);
            sysCompanyManagerService.saveCompanyManager(userId, companyId, companyBasicInfoDto);
        }
        // 认证发起审核
        InitiateAuditDto initiateAuditDto = new InitiateAuditDto();
        initiateAuditDto.setCompanyId(companyId);
        initiateAuditDto.setAuthenticationNo(authenticationNo);
        // The audit request carries only the company id and the new authenticationNo. It is sent
        // last, after all local writes in this method.
        RestTemplateUtils.postRequest(initiateAuditUrl, initiateAuditDto);
    }

    /**
     * 设置企业信息
     */
    public SysCompany setCompanyInfo(SysCompany sysCompany, String authenticationNo, CompanyInfoDto companyInfoDto,
            CompanyBasicInfoDto companyBasicInfoDto) {
        // Overwrites every certification field from the two dtos. registerCounty and
        // businessCounty must be non-null, because they are converted with toString(). Photo lists
        // are stored as JSON text, which getCertificationInfo parses back.
        sysCompany.setCompanyName(companyInfoDto.getCompanyName());
        sysCompany.setBusinessLicense(companyInfoDto.getBusinessLicense());
        sysCompany.setRegisterProvince(companyInfoDto.getRegisterProvince());
        sysCompany.setRegisterCounty(companyInfoDto.getRegisterCounty().toString());
        sysCompany.setBusinessProvince(companyInfoDto.getBusinessProvince());
        sysCompany.setBusinessCounty(companyInfoDto.getBusinessCounty().toString());
        sysCompany.setIndustryType(companyBasicInfoDto.getIndustryType());
        sysCompany.setStaffCount(companyBasicInfoDto.getStaffCount());
        sysCompany.setBusYears(companyBasicInfoDto.getBusYears());
        sysCompany.setBusRange(companyBasicInfoDto.getBusRange());
        sysCompany.setBusinessLicensePhotos(JSON.toJSONString(companyBasicInfoDto.getBusinessLicensePhotos()));
        sysCompany.setLegalPerson(companyBasicInfoDto.getLegalPerson());
        sysCompany.setIdCard(companyBasicInfoDto.getIdCard());
        sysCompany.setPhoneNumber(companyBasicInfoDto.getPhoneNumber());
        sysCompany.setIdCardPhotos(JSON.toJSONString(companyBasicInfoDto.getIdCardPhotos()));
        // Each submission resets status, enable flag and company type, whether the company is new
        // or existing.
        sysCompany.setAuthenticationStatus(AuthenticationStatusEnum.NOTCERTIFIED.getValue());
        sysCompany.setCompanyStatus(StatusEnum.ENABLE.getValue());
        sysCompany.setCompanyType(CompanyTypeEnum.COMPANY.getValue());
        sysCompany.setAuthenticationNo(authenticationNo);
        return sysCompany;
    }

    /**
     * 设置主企业
     */
    @Override
    public void setMainCompany(MainCompanyDto mainCompany) {
        // 获取当前登录的用户
        Long userId = tokenService.getUserId();
        // Every active, non-deleted link of the user is loaded, and an empty set fails rather than
        // silently doing nothing.
        BnException.of(userId == null, "用户信息获取失败,请重试");
        // 找到所有企业用户关系,设置默认
        QueryWrapper<SysCompanyUser> queryWrapper = new QueryWrapper();
        queryWrapper.eq("userId", userId)
                .eq("userStatus", SystemConstant.SYS_FALSE)
                .eq("deleted", SystemConstant.SYS_FALSE);
        List<SysCompanyUser> list = sysCompanyUserService.list(queryWrapper);
        BnException.of(CollectionUtils.isEmpty(list), "数据异常, 未查询到其关联企业");
        // Every link gets SYS_TRUE except those whose companyId equals the requested one, which
        // get SYS_FALSE. For links to companies 5, 7 and 9 with 7 requested, 7 becomes the only
        // SYS_FALSE. An id matching no link leaves all SYS_TRUE.
        list.stream().forEach(sysCompanyUser -> {
            sysCompanyUser.setIsDefault(SystemConstant.SYS_TRUE);
            if (sysCompanyUser.getCompanyId().equals(mainCompany.getCompanyId())) {
                sysCompanyUser.setIsDefault(SystemConstant.SYS_FALSE);
            }
        });
        // Writes all the changed links in one batch by their own ids.
        sysCompanyUserService.updateBatchById(list);
    }

    /**
     * 获取主企业
     */
    @Override
    public MainCompanyIdVo getMainCompany() {
        // 获取当前用户信息
        Long userId = tokenService.getUserId();
        // The main-company lookup is keyed by the current user id, and a null id is rejected
        // first.
        BnException.of(userId == null, "用户信息获取失败,请重试");
        // 获取主账号企业信息
        MainCompanyIdVo mainCompanyIdVo = sysCompanyMapper.getMainCompany(userId);
        // 如果企业认证状态存在,根据当前状态返回状态信息
        if (mainCompanyIdVo != null
                && !org.springframework.util.StringUtils.isEmpty(mainCompanyIdVo.getAuthenticationStatus())) {
            // The description is filled in only when the mapper returned a row with a non-empty
            // status. A null result is returned as is.
            mainCompanyIdVo.setAuthenticationStatusStr(AuthenticationStatusEnum.getDescByValue(mainCompanyIdVo.getAuthenticationStatus()));
        }
        return mainCompanyIdVo;
    }

    /**
     * Returns true when no non-deleted company with this licence is VERIFIED. Companies in any
     * other status, or deleted ones, do not block a new submission.
     */
    public Boolean checkBusinessLicenseUnique(String businessLicense) {
        QueryWrapper<SysCompany> queryWrapper = new QueryWrapper();
        queryWrapper.eq("businessLicense", businessLicense)
                .eq("authenticationStatus", AuthenticationStatusEnum.VERIFIED.getValue())
                .eq("deleted", SystemConstant.SYS_FALSE);
        SysCompany sysCompany = this.getOne(queryWrapper);
        return sysCompany == null;
    }

    /**
     * Same rule as checkBusinessLicenseUnique, keyed by company name. Both must return true for
     * saveCertificationInfo to proceed.
     */
    public Boolean checkCompanyUnique(String companyName) {
        QueryWrapper<SysCompany> queryWrapper = new QueryWrapper();
        queryWrapper.eq("companyName", companyName)
                .eq("authenticationStatus", AuthenticationStatusEnum.VERIFIED.getValue())
                .eq("deleted", SystemConstant.SYS_FALSE);
        SysCompany sysCompany = this.getOne(queryWrapper);
        return sysCompany == null;
    }

    @Override
    public SaveCertificationVo getCertificationInfo(GetCertificationInfoDto getCertificationInfoDto) {
        // Rebuilds the submission form from stored data, so the client can show or edit an earlier
        // certification.
        SysCompany sysCompany = this.getById(getCertificationInfoDto.getCompanyId());
        BnException.of(sysCompany == null, "没有找到该企业信息！");
        // 组织返回值
        CompanyInfoVo companyInfoVo = CompanyInfoVo.builder()
                .businessCounty(sysCompany.getBusinessCounty() == null ? null : Integer.parseInt(sysCompany.getBusinessCounty()))
                .businessLicense(sysCompany.getBusinessLicense())
                .businessProvince(sysCompany.getBusinessProvince())
                .companyName(sysCompany.getCompanyName())
                .registerCounty(sysCompany.getRegisterCounty() == null ? null : Integer.parseInt(sysCompany.getRegisterCounty()))
                .registerProvince(sysCompany.getRegisterProvince())
                .build();
        // 查询管理员信息
        SysCompanyManager sysCompanyManager = sysCompanyManagerService.getManagerByCompanyId(sysCompany.getId());
        // 没有管理员信息（如同步的企业）时，管理员各项为空
        if (sysCompanyManager == null) {
            // An empty manager object lets the builder below read its getters without null checks,
            // so every manager field comes back null.
            sysCompanyManager = new SysCompanyManager();
        }
        // boolLegal is always 0. The photo and grant-book fields are JSON text parsed back into
        // lists, matching how setCompanyInfo and the manager service store them.
        CompanyBasicInfoVo companyBasicInfoVo = CompanyBasicInfoVo.builder()
                .boolLegal(0)
                .businessLicensePhotos((List) JSON.parse(sysCompany.getBusinessLicensePhotos()))
                .busRange(sysCompany.getBusRange())
                .busYears(sysCompany.getBusYears())
                .idCard(sysCompany.getIdCard())
                .grantBook((List) JSON.parse(sysCompanyManager.getGrantBook()))
                .idCardPhotos((List) JSON.parse(sysCompany.getIdCardPhotos()))
                .industryType(sysCompany.getIndustryType())
                .legalPerson(sysCompany.getLegalPerson())
                .managerIdCard(sysCompanyManager.getIdCard())
                .managerIdCardPhotos((List) JSON.parse(sysCompanyManager.getIdCardPhotos()))
                .managerPhoneNumber(sysCompanyManager.getPhoneNumber())
                .nickName(sysCompanyManager.getNickName())
                .phoneNumber(sysCompany.getPhoneNumber())
                .staffCount(sysCompany.getStaffCount())
                .build();
        SaveCertificationVo saveCertificationVo = SaveCertificationVo.builder()
                .companyId(sysCompany.getId())
                .companyInfoVo(companyInfoVo)
                .companyBasicInfoVo(companyBasicInfoVo)
                .build();
        return saveCertificationVo;
    }

    @Override
    public List<GetCertificationResultVo> getCertificationResult(
            GetCertificationResultDto getCertificationResultDto) {
        // Only the authenticationNo from the dto is used, which is the value generated in
        // saveCertificationInfo and sent with the audit request.
        return sysCompanyMapper.getCertificationResult(getCertificationResultDto.getAuthenticationNo());
    }

    /**
     * Imports external companies one by one. Each gets a SysCompany row with status SYNC, and then
     * each of its users gets a SysUser row. Only companies whose type is not SYS_TRUE also get
     * company-user links and a role.
     */
    @Override
    public void syncCompanyInfo(List<com.company.certification.vo.company.CompanyInfoVo> companyInfoVos) {
        companyInfoVos.stream().forEach(companyInfoVo -> {
            // Any incoming companyType other than SYS_TRUE is stored as SYS_FALSE. Counties are
            // turned into dictionary codes under "ZCDZ" by looking up the label made from a fixed
            // city prefix, a space and the county name.
            SysCompany sysCompany = SysCompany.builder()
                    .companyName(companyInfoVo.getCompanyName())
                    .companyType(SystemConstant.SYS_TRUE.equals(companyInfoVo.getCompanyType())?SystemConstant.SYS_TRUE:SystemConstant.SYS_FALSE)
                    .registerProvince("chongqing")
                    .registerCounty(DictInit.getCodeCode("ZCDZ", "重庆 "+companyInfoVo.getRegisterCounty()))
                    .businessProvince("chongqing")
                    .businessCounty(DictInit.getCodeCode("ZCDZ", "重庆 "+companyInfoVo.getBusinessCounty()))
                    .contact(companyInfoVo.getContact())
                    .contactMobile(companyInfoVo.getContactTel())
                    .authenticationStatus(AuthenticationStatusEnum.SYNC.getValue())
                    .build();
            // Saved before the users, because the company-user links below need this company's
            // generated id.
            this.save(sysCompany);
            List<CompanyUserInfoVo> companyUserInfoVos = companyInfoVo.getCompanyUserInfoVos();
            if(!CollectionUtils.isEmpty(companyUserInfoVos)) {
                companyUserInfoVos.stream().forEach(companyUserInfoVo -> {
                    // Name, nickname and password are copied as received. userType is chosen only
                    // by the company's type flag.
                    SysUser sysUser = SysUser.builder()
                            .userName(companyUserInfoVo.getUserName())
                            .nickName(companyUserInfoVo.getNickName())
                            .password(companyUserInfoVo.getPassword())
                            .userType(!SystemConstant.SYS_TRUE.equals(companyInfoVo.getCompanyType())?"11":"00")
                            .build();
                    sysUserService.save(sysUser);
                    // For companies whose type is not SYS_TRUE, each user is linked with isDefault
                    // SYS_FALSE and userStatus SYS_FALSE and given account role "2". For SYS_TRUE
                    // companies the user gets only a SysUser row.
                    if(!SystemConstant.SYS_TRUE.equals(companyInfoVo.getCompanyType())) {
                        sysCompanyUserService.save(SysCompanyUser.builder()
                                .companyId(sysCompany.getId())
                                .userId(sysUser.getId())
                                .isDefault(SystemConstant.SYS_FALSE)
                                .userStatus(SystemConstant.SYS_FALSE)
                                .build());
                        sysUserRoleService.saveAccountRole(sysUser.getId(),"2");
                    }
                });
            }
        });
    }

    /**
     * 获取未认证信息
     */
    @Override
    public GetNoCertificationInfoVo getNoCertificationInfo() {
        List<GetNoCertificationInfoVo> getNoCertificationInfoVos = sysCompanyMapper.getNoCertificationInfo();
        // Returns only the first row the mapper gives, or null when there are none; the order
        // depends on the mapper's SQL.
        return CollectionUtils.isEmpty(getNoCertificationInfoVos)?null:getNoCertificationInfoVos.get(0);
    }
}
